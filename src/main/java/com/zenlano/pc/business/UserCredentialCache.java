/*
 * Reads the sign-in values from the credentials preferences file, which is opened once when the
 * object is built; each getter gives a default (0, false or an empty string) when its key is
 * unset.
 */
package com.zenlano.pc.business;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user, as sign-in (not part of this project) keeps it in SharedPreferences. */
public class UserCredentialCache {
    public static final String PREFERENCES = "credentials";
    private final SharedPreferences _values;

    /**
     * Package-private, so only code in this package can build one.
     */
    UserCredentialCache(Context context) {
        _values = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public int getAgentID() {
        return _values.getInt("AgentID", 0);
    }

    public boolean isFederated() {
        return _values.getBoolean("Federated", false);
    }

    public boolean isTroubleshootingMode() {
        return _values.getBoolean("TroubleshootingMode", false);
    }

    public String getUserDatabaseKey() {
        return _values.getString("UserDatabaseKey", "");
    }
}
