package com.zenlano.pc.business;

/** The data to build a screen from are missing; the message is for the user. */
public class HRecertDataException extends Exception {
    public HRecertDataException(final String message) {
        super(message);
    }
}
