/*
 * Kinds of GPS reading; the name is saved in ReadingType.
 */
package com.zenlano.pc.constants;

public enum GPSReadingType {
    Worker
}
