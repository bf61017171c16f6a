package com.zenlano.pc.business;

import com.zenlano.pc.constants.GPSReadingType;

/** Who asked for a location reading: the ID and reading type that it is saved under. */
public class GPSReadingRequesterInfo {
    public int requesterID;
    public GPSReadingType readingType;

    public GPSReadingRequesterInfo(final int requesterID, final GPSReadingType readingType) {
        this.requesterID = requesterID;
        this.readingType = readingType;
    }

    public void clear() {
        requesterID = 0;
        readingType = null;
    }
}
