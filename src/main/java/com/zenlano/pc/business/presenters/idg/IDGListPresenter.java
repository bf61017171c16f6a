package com.zenlano.pc.business.presenters.idg;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.SwiftIntegrationModel;
import com.zenlano.pc.business.presenters.PCBasePresenter;

/** The IDG meetings; what they show is not part of this project. */
public class IDGListPresenter extends PCBasePresenter {
    final SwiftIntegrationModel _swiftIntegrationModel;

    public IDGListPresenter(final PCState state, final SwiftIntegrationModel swiftIntegrationModel) {
        super(state);
        _swiftIntegrationModel = swiftIntegrationModel;
    }
}
