package com.zenlano.pc.interfaces;

/** The visit, or its stand-in, that a model works in. */
public interface IVisitDateEntity {
}
