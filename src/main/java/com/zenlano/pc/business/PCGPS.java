package com.zenlano.pc.business;

import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.ILocationReadingListener;
import com.zenlano.interfaces.LocationReading;
import com.zenlano.pc.constants.GPSReadingType;

/** How the app takes location readings, and where it keeps them. */
public class PCGPS {
    private final SQLiteDatabase _db;

    public PCGPS(SQLiteDatabase db, AndroidSystem system, ILocationReadingListener listener) {
        _db = db;
    }

    public static int getTimeoutMS() {
        return 60000;
    }

    public static float getDesiredAccuracyMeters() {
        return 20;
    }

    public static float getRequiredAccuracyMeters() {
        return 100;
    }

    public static String getLocationProvider() {
        return LocationManager.GPS_PROVIDER;
    }

    /** Keeps the reading, valid or not, for the requester; a null reading keeps nothing. */
    public void saveToDB(int requesterID, GPSReadingType readingType, LocationReading reading) {
        if (reading == null)
            return;
        _db.execSQL("INSERT INTO GPSReadings (RequesterID, ReadingType, Latitude, Longitude, Accuracy, ErrorMessage, ReadingTime)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{requesterID, readingType.name(), reading.Latitude, reading.Longitude, reading.Accuracy,
                        reading.ErrorMessage, HDateTime.now().toString()});
    }

    /** Saves the reading for the requester that the tag names, and tells the user when it failed. */
    public void onLocationReadingCompleted(IBaseView view, LocationReading reading, Object tag) {
        final GPSReadingRequesterInfo requester = (GPSReadingRequesterInfo) tag;
        if (requester != null)
            saveToDB(requester.requesterID, requester.readingType, reading);
        if (reading == null || !reading.isValid())
            view.showMessageBox(reading != null ? "GPS: " + reading.ErrorMessage : "Unable to obtain a GPS reading",
                    IBaseView.IconType.ERROR);
    }
}
