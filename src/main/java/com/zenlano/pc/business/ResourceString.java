/*
 * Keeps each text that the presenters show beside its constant; toString gives that text, so
 * callers and tests use toString, not name, to get what the user reads.
 */
package com.zenlano.pc.business;

/** The texts that the presenters show. */
public enum ResourceString {
    ACTION_ABORT("Abort"),
    ACTION_BEGIN("Begin"),
    ACTION_CANCEL("Cancel"),
    ACTION_DONT_QUIT("Don't Quit"),
    ACTION_QUIT("Quit"),
    ACTION_QUIT_AND_BACKUP("Quit and Backup"),
    ACTION_REFRESH("Refresh"),
    ACTION_SYNC("Sync"),
    CONFIRM_EXITPOINTCARE("Do you want to quit?"),
    DATABASE_REFRESH_REQUIRED("This database has never had a full refresh. Refresh it now?"),
    GPS_Instructions("Stand outside, away from tall buildings, then press Begin."),
    LOADING_DATA("Loading data ..."),
    SYNC_CONFIRMATION_MESSAGE("Do you want to sync now?"),
    /**
     * Shown when the sync button is tapped; a long press on the button syncs without it.
     */
    SYNC_CONFIRMATION_MESSAGE_TIP("Do you want to sync now?\n\nTip: press and hold the sync button to sync at once.");

    private final String _text;

    ResourceString(String text) {
        _text = text;
    }

    @Override
    public String toString() {
        return _text;
    }
}
