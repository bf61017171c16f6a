package com.zenlano.pc.business.presenters;

import com.zenlano.pc.business.PCState;

/** The agent's dashboard; what it shows is not part of this project. */
public class WorkerDashboardPresenter extends PCBasePresenter {
    public WorkerDashboardPresenter(final PCState state) {
        super(state);
    }

    /** A dashboard needs a signed-in agent. */
    public boolean isValid() {
        return _pcstate.Agent.getAgentID() > 0;
    }
}
