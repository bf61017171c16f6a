package com.zenlano.pc.business;

import com.zenlano.pc.business.presenters.PCBasePresenter;

/** The About screen; what it shows is not part of this project. */
public class AboutApplicationPresenter extends PCBasePresenter {
    public AboutApplicationPresenter(final PCState state) {
        super(state);
    }
}
