/*
 * checkForDatabaseRefresh reads the refresh settings and, for a database never fully refreshed,
 * asks the user through the view and waits for the answer. The static helpers list the tables a
 * refresh covers: lookup tables from the schema, and scheduled tables from the data source.
 */
package com.zenlano.pc.business;

import android.database.sqlite.SQLiteDatabase;

import com.zenlano.android.pc.datasource.FalconSessionDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;

import java.util.ArrayList;
import java.util.List;

import static com.zenlano.pc.business.ResourceString.ACTION_ABORT;
import static com.zenlano.pc.business.ResourceString.ACTION_REFRESH;
import static com.zenlano.pc.business.ResourceString.DATABASE_REFRESH_REQUIRED;

/** Decides, from the stored refresh dates, which kind of sync comes next. */
public class PCFalconSessionModel {
    public enum DatabaseRefresh { None, Abort, Refresh, ScheduledSelectiveRefresh }

    private final IBaseView _view;

    private PCFalconSessionModel(IBaseView view) {
        _view = view;
    }

    public static PCFalconSessionModel getNewFalconSessionModel(SQLiteDatabase db, BusinessApplication application,
                                                                IBaseView view) {
        return new PCFalconSessionModel(view);
    }

    /** A database that never had a full refresh needs one, or an abort; else a forced effective date newer than the last one, once it has come, asks for a scheduled selective refresh. */
    public DatabaseRefresh checkForDatabaseRefresh() {
        if (Settings.DB_LASTFULLREFRESHDATE.getValue().isEmpty()) {
            final ResourceString[] choices = {ACTION_REFRESH, ACTION_ABORT};
            // The message box blocks, so this must run off the UI thread; the choice returned is
            // one of the array's own constants, so == holds, and a box dismissed without a choice
            // returns null, which counts as Abort.
            return _view.showMessageBox(DATABASE_REFRESH_REQUIRED.toString(), choices, IBaseView.IconType.QUESTION) == ACTION_REFRESH
                    ? DatabaseRefresh.Refresh : DatabaseRefresh.Abort;
        }
        // An empty setting gives null.
        final HDateTime newEffectiveDate = HDateTime.valueOf(Settings.FORCE_DBREFRESH_EFFECTIVE_DATE.getValue());
        final HDateTime lastEffectiveDate = HDateTime.valueOf(Settings.LAST_FORCE_DBREFRESH_EFFECTIVE_DATE.getValue());
        // With a new effective date set, no last one and the new date already past, this returns
        // ScheduledSelectiveRefresh; a new date equal to the last one, or still ahead of now,
        // gives None.
        if (newEffectiveDate != null && (lastEffectiveDate == null || newEffectiveDate.isAfter(lastEffectiveDate))
                && !newEffectiveDate.isAfter(HDateTime.now()))
            return DatabaseRefresh.ScheduledSelectiveRefresh;
        return DatabaseRefresh.None;
    }

    public static List<String> GetLookupTables(Schema[] schema) {
        final List<String> tables = new ArrayList<>();
        // Tables keep the schema's order.
        for (Schema table : schema)
            if (table.isLookup)
                tables.add(table.name());
        return tables;
    }

    public static List<String> GetScheduledSelectiveRefreshTables(FalconSessionDataSource dataSource) {
        return dataSource.getScheduledSelectiveRefreshTables();
    }
}
