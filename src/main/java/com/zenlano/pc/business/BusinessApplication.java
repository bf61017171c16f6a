/*
 * onCreate publishes the instance statically and builds the device services and the credential
 * cache. The database opens lazily under the instance lock, which shutdown shares, so opening and
 * closing cannot overlap.
 */
package com.zenlano.pc.business;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** The running app: its database, device services and signed-in user. */
public class BusinessApplication extends Application {
    public static final String DATABASE_NAME = "business.db";
    /**
     * Null until the platform has run onCreate.
     */
    private static BusinessApplication _application;
    private AndroidSystem _system;
    private UserCredentialCache _userCredentialCache;
    private SQLiteDatabase _db;

    public static BusinessApplication getApplication() {
        return _application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        _application = this;
        _system = new AndroidSystem(this);
        _userCredentialCache = new UserCredentialCache(this);
    }

    /** Opened, and its missing tables created from the schema, on first use. */
    public synchronized SQLiteDatabase getDatabase() {
        // Also reopens the database after prepareApplicationForShutdown has closed it.
        if (_db == null || !_db.isOpen()) {
            _db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
            for (Schema table : getSchema())
                _db.execSQL("CREATE TABLE IF NOT EXISTS " + table.name() + " (" + table.columns + ")");
        }
        return _db;
    }

    public Schema[] getSchema() {
        return Schema.values();
    }

    public AndroidSystem getSystem() {
        return _system;
    }

    public UserCredentialCache getUserCredentialCache() {
        return _userCredentialCache;
    }

    public Context getGlobalContext() {
        return this;
    }

    public synchronized void prepareApplicationForShutdown() {
        // A later getDatabase call opens it again.
        if (_db != null)
            _db.close();
    }
}
