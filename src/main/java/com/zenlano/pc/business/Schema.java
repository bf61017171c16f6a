package com.zenlano.pc.business;

/** The tables of the app's database. The reference data are lookup tables, which a full refresh reloads. */
public enum Schema {
    Physicians,
    ServiceCodes,
    TeachingGuides,
    VisitFormats,
    Facilities,
    GPSReadings("RequesterID INTEGER, ReadingType TEXT, Latitude REAL, Longitude REAL, Accuracy REAL, ErrorMessage TEXT, ReadingTime TEXT"),
    /** Filled by the sync: a table to reload once its effective date has come. */
    ScheduledRefreshes("TableName TEXT, EffectiveDate TEXT");

    public final boolean isLookup;
    final String columns;

    /** A lookup table. */
    Schema() {
        isLookup = true;
        columns = "ID INTEGER PRIMARY KEY, Name TEXT";
    }

    Schema(String columns) {
        isLookup = false;
        this.columns = columns;
    }
}
