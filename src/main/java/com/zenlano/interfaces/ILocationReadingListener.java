/*
 * Receives a finished location reading together with an untyped tag object.
 */
package com.zenlano.interfaces;

public interface ILocationReadingListener {
    void onLocationReadingComplete(LocationReading reading, Object tag);
}
