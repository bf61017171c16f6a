package com.zenlano.pc.business;

import android.content.Context;

/**
 * The app's stored settings, each kept in its SharedPreferences under the constant's name. The
 * sync, which is not part of this project, writes them; dates are HDateTime text.
 */
public enum Settings {
    AGENT_DATABASE_CONVERTED_TO_IDP,
    DB_LASTFULLREFRESHDATE,
    DB_LASTRENEWDATE,
    DB_SYNCFAILURE,
    ENABLEGPSINPOINTCAREFORWORKERADDRESSES,
    FORCE_DBREFRESH_EFFECTIVE_DATE,
    LAST_FORCE_DBREFRESH_EFFECTIVE_DATE,
    PATIENT_VISIT_REMINDERS_BRANCH_ENABLED,
    PATIENT_VISIT_REMINDERS_ENABLED;

    public static final String PREFERENCES = "settings";

    /** "" when unset. */
    public String getValue() {
        return BusinessApplication.getApplication().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(name(), "");
    }

    public boolean getValueAsBoolean() {
        return Boolean.parseBoolean(getValue());
    }
}
