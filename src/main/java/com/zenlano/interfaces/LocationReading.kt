package com.zenlano.interfaces

/** One location fix; ErrorMessage says why it does not count, when it does not. */
class LocationReading(
    @JvmField val Latitude: Double,
    @JvmField val Longitude: Double,
    @JvmField val Accuracy: Float,
    @JvmField val ErrorMessage: String?
) {
    fun isValid() = ErrorMessage == null
}
