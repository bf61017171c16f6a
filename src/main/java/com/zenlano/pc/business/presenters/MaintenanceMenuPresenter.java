package com.zenlano.pc.business.presenters;

import com.zenlano.pc.business.PCState;

/** The maintenance menu; what it does is not part of this project. */
public class MaintenanceMenuPresenter extends PCBasePresenter {
    public MaintenanceMenuPresenter(final PCState state, final boolean fromLogin) {
        super(state);
    }
}
