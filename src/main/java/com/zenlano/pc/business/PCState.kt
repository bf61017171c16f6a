package com.zenlano.pc.business

import com.zenlano.pc.interfaces.IVisitDateEntity

/** The session's state: the signed-in agent, and the visit and episode in effect. */
class PCState(@JvmField val Agent: AgentInfo, @JvmField val Visit: VisitInfo, @JvmField val Episode: EpisodeInfo?) {
    class AgentInfo(val agentID: Int, val isFederated: Boolean)

    /** A visit ID of 0 means that no visit is in effect. */
    class VisitInfo(val visitID: Int) : IVisitDateEntity {
        fun isValid() = visitID > 0
    }

    class EpisodeInfo(val episodeID: Int)
}
