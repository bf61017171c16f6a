package com.zenlano.pc.business;

import com.zenlano.pc.interfaces.IVisitDateEntity;

/** The session's state: the signed-in agent, and the visit and episode in effect. */
public class PCState {
    public final AgentInfo Agent;
    public final VisitInfo Visit;
    public final EpisodeInfo Episode;

    public PCState(final AgentInfo agent, final VisitInfo visit, final EpisodeInfo episode) {
        Agent = agent;
        Visit = visit;
        Episode = episode;
    }

    public static class AgentInfo {
        private final int _agentID;
        private final boolean _federated;

        public AgentInfo(final int agentID, final boolean federated) {
            _agentID = agentID;
            _federated = federated;
        }

        public int getAgentID() {
            return _agentID;
        }

        public boolean isFederated() {
            return _federated;
        }
    }

    /** A visit ID of 0 means that no visit is in effect. */
    public static class VisitInfo implements IVisitDateEntity {
        public final int visitID;

        public VisitInfo(final int visitID) {
            this.visitID = visitID;
        }

        public boolean isValid() {
            return visitID > 0;
        }
    }

    public static class EpisodeInfo {
        public final int episodeID;

        public EpisodeInfo(final int episodeID) {
            this.episodeID = episodeID;
        }
    }
}
