package com.zenlano.interfaces;

/** One location fix; ErrorMessage says why it does not count, when it does not. */
public class LocationReading {
    public final double Latitude;
    public final double Longitude;
    public final float Accuracy;
    public final String ErrorMessage;

    public LocationReading(final double latitude, final double longitude, final float accuracy, final String errorMessage) {
        Latitude = latitude;
        Longitude = longitude;
        Accuracy = accuracy;
        ErrorMessage = errorMessage;
    }

    public boolean isValid() {
        return ErrorMessage == null;
    }
}
