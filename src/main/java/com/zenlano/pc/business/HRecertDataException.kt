package com.zenlano.pc.business

/** The data to build a screen from are missing; the message is for the user. */
class HRecertDataException(message: String) : Exception(message)
