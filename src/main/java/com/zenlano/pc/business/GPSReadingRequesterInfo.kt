package com.zenlano.pc.business

import com.zenlano.pc.constants.GPSReadingType

/** Who asked for a location reading: the ID and reading type that it is saved under. */
class GPSReadingRequesterInfo(@JvmField var requesterID: Int, @JvmField var readingType: GPSReadingType?) {
    fun clear() {
        requesterID = 0
        readingType = null
    }
}
