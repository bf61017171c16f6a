package com.zenlano.pc.business.presenters

import com.zenlano.pc.business.PCState

/** The agent's dashboard; what it shows is not part of this project. */
class WorkerDashboardPresenter(state: PCState) : PCBasePresenter(state) {
    /** A dashboard needs a signed-in agent. */
    fun isValid() = _pcstate.Agent.agentID > 0
}
