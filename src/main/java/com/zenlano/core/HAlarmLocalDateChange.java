/*
 * Registers for the system date-changed broadcast as soon as it is constructed; pause unregisters
 * it.
 */
package com.zenlano.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Runs an action each time the device's local date changes, until paused. */
public class HAlarmLocalDateChange extends BroadcastReceiver {
    private final Context _context;
    private final Runnable _onDateChanged;
    private boolean _watching;

    public HAlarmLocalDateChange(Context context, Runnable onDateChanged) {
        _context = context;
        _onDateChanged = onDateChanged;
        // Registered without a handler, so the action runs on the main thread.
        _context.registerReceiver(this, new IntentFilter(Intent.ACTION_DATE_CHANGED));
        _watching = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        _onDateChanged.run();
    }

    public void pause() {
        // The flag keeps a second pause from unregistering again, which Android rejects with
        // IllegalArgumentException.
        if (_watching)
            _context.unregisterReceiver(this);
        _watching = false;
    }
}
