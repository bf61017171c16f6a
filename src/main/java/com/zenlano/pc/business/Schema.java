package com.zenlano.pc.business;

/** The tables of the app's database. The reference data are lookup tables, which a full refresh reloads. */
public enum Schema {
    Physicians(true, null),
    ServiceCodes(true, null),
    TeachingGuides(true, null),
    VisitFormats(true, null),
    Facilities(true, null),
    GPSReadings(false, "RequesterID INTEGER, ReadingType TEXT, Latitude REAL, Longitude REAL, Accuracy REAL, ErrorMessage TEXT, ReadingTime TEXT"),
    /** Filled by the sync: a table to reload once its effective date has come. */
    ScheduledRefreshes(false, "TableName TEXT, EffectiveDate TEXT");

    public final boolean isLookup;
    final String columns;

    Schema(boolean isLookup, String columns) {
        this.isLookup = isLookup;
        this.columns = isLookup ? "ID INTEGER PRIMARY KEY, Name TEXT" : columns;
    }
}
