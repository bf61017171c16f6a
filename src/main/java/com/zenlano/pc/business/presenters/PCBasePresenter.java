/*
 * Base for presenters that work on the session state; it takes the database and the device
 * services from the application once, when built, and keeps them in protected fields for
 * subclasses.
 */
package com.zenlano.pc.business.presenters;

import android.database.sqlite.SQLiteDatabase;

import com.zenlano.business.BasePresenter;
import com.zenlano.pc.business.AndroidSystem;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;

/** A presenter on the session's state, the app's database and the device services. */
public class PCBasePresenter extends BasePresenter {
    protected final PCState _pcstate;
    protected final SQLiteDatabase _db;
    protected final AndroidSystem _system;

    public PCBasePresenter(PCState state) {
        _pcstate = state;
        _db = getApplication().getDatabase();
        _system = getApplication().getSystem();
    }

    public BusinessApplication getApplication() {
        return BusinessApplication.getApplication();
    }
}
