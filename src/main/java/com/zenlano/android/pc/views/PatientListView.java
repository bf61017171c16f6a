package com.zenlano.android.pc.views;

import android.os.Bundle;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.UserCredentialCache;
import com.zenlano.pc.business.presenters.PatientListPresenter;

/** The launcher: the patient list of the agent that the user credential cache holds, with no visit in effect. */
public class PatientListView extends BaseView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final UserCredentialCache user = BusinessApplication.getApplication().getUserCredentialCache();
        _presenter = new PatientListPresenter(new PCState(new PCState.AgentInfo(user.getAgentID(), user.isFederated()),
                new PCState.VisitInfo(0), null));
        super.onCreate(savedInstanceState);
    }
}
