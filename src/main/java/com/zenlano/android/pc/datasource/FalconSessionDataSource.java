package com.zenlano.android.pc.datasource;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.BusinessApplication;

import java.util.ArrayList;
import java.util.List;

/** The scheduled refreshes that the sync stored, read for a scheduled selective refresh. */
public class FalconSessionDataSource {
    private final SQLiteDatabase _db;
    private final String[] _dates;

    public FalconSessionDataSource(SQLiteDatabase db, BusinessApplication application,
                                   HDateTime currentEffectiveDate, HDateTime newEffectiveDate,
                                   HDateTime lastSuccessfulFullRefreshDate, HDateTime lastRenewDate) {
        _db = db;
        _dates = new String[]{text(currentEffectiveDate), text(newEffectiveDate),
                text(lastSuccessfulFullRefreshDate), text(lastRenewDate)};
    }

    /** A date that is not set bounds nothing from below: every stored date sorts after "". */
    private static String text(HDateTime date) {
        return date == null ? "" : date.toString();
    }

    /**
     * The tables scheduled after the current effective date and not after the new one, and after
     * both the last full refresh and the last renew.
     */
    public List<String> getScheduledSelectiveRefreshTables() {
        final List<String> tables = new ArrayList<>();
        try (Cursor cursor = _db.rawQuery("SELECT DISTINCT TableName FROM ScheduledRefreshes WHERE EffectiveDate > ?"
                + " AND EffectiveDate <= ? AND EffectiveDate > ? AND EffectiveDate > ?", _dates)) {
            while (cursor.moveToNext())
                tables.add(cursor.getString(0));
        }
        return tables;
    }
}
