package com.zenlano.pc.interfaces;

/** Stands in for the visit when no valid visit is in effect. */
public class NoVisitContext implements IVisitDateEntity {
}
