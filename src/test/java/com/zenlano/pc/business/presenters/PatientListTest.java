/*
 * Drives the patient list screen under Robolectric with a signed-in agent. It checks the menu,
 * sync paths, quit choices, submenu actions, reset PIN and GPS readings through what the user
 * sees: message boxes, started screens, toasts and database rows. Presenter work runs on a
 * separate business thread, so each step that waits on it pumps the UI looper in waitFor until a
 * box, a screen or a latch shows up. Settings and credentials go straight into the preference
 * files the app reads, before start() when the screen must see them at setup.
 */
package com.zenlano.pc.business.presenters;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;

import com.zenlano.android.pc.datasource.PatientVisitReminderDataSource;
import com.zenlano.android.pc.views.PatientListView;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.controls.OneTouchSyncView;
import com.zenlano.interfaces.LocationReading;
import com.zenlano.pc.business.*;
import com.zenlano.pc.constants.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static com.zenlano.android.ui.base.BVMenuHandler.TOOLBAR_END_VIEW_ITEM_ID;
import static com.zenlano.pc.business.presenters.PatientListBasePresenter.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PatientListTest {
    /**
     * Set by start(); each call builds a new activity and replaces both fields.
     */
    private ActivityController<PatientListView> controller;
    private PatientListView view;

    @Before
    public void signIn() {
        // Agent 7 is the requester ID in the saved GPS rows; one test sets 0 so that no agent is
        // signed in.
        credentials().putInt("AgentID", 7).apply();
    }

    @Test
    public void startShowsTheMenuWithItsSubmenusAndTheSyncButton() {
        Menu menu = start();
        assertEquals("Patients", view.getTitle());
        // The first entry is the untitled toolbar-end item, which holds the sync button.
        assertEquals(asList("", "Sync", "Client Menu", "Agent", "Reference", "Maintenance", "Upload Log File", "IDG Meetings"), titles(menu));
        assertEquals(asList("Non-Visit Time", "Time Tracker", "Dashboard", "GPS Reading"), titles(menu.findItem(OPT_MENU_ITEM_AGENT).getSubMenu()));
        assertEquals(asList("Physicians", "Service Codes", "Teaching Guides", "Visit Formats", "Facilities", "About"),
                titles(menu.findItem(OPT_MENU_ITEM_REFERENCE).getSubMenu()));
        assertTrue(menu.findItem(TOOLBAR_END_VIEW_ITEM_ID).getActionView() instanceof OneTouchSyncView);

        // These are written after the first start, so a second start is needed to see the added
        // items.
        setting(Settings.AGENT_DATABASE_CONVERTED_TO_IDP, "true");
        credentials().putBoolean("Federated", true).apply();
        assertEquals(asList("Non-Visit Time", "Time Tracker", "Dashboard", "GPS Reading", "Change Password", "Reset PIN"),
                titles(start().findItem(OPT_MENU_ITEM_AGENT).getSubMenu()));
    }

    @Test
    public void aDatabaseNeverRefreshedAbortsOrRefreshesItsLookupTables() {
        start();
        // The first box is the sync confirmation; with no full refresh date set, a second box then
        // asks for a refresh.
        click(OPT_MENU_ITEM_SYNC, "Sync");
        assertEquals(ResourceString.DATABASE_REFRESH_REQUIRED.toString(), answer("Abort"));
        // Lets the business thread finish the abort before checking that no screen was started.
        finishBusiness();
        assertNull(shadowOf(view).getNextStartedActivity());

        click(OPT_MENU_ITEM_SYNC, "Sync");
        answer("Refresh");
        SyncPresenter sync = opened(ViewTypes.SyncView, SyncPresenter.class);
        // The five lookup tables, in Schema order; this full refresh sets both flags.
        assertEquals(asList("Physicians", "ServiceCodes", "TeachingGuides", "VisitFormats", "Facilities"), sync._tables);
        assertTrue(sync._fullRefresh && sync._scheduledSelectiveRefresh);
    }

    @Test
    public void aScheduledSelectiveRefreshTakesTheTablesThatTheDatesPick() {
        // These dates let the sync go ahead without a refresh prompt, and only some of the
        // scheduled rows fall due.
        setting(Settings.DB_LASTFULLREFRESHDATE, "2026-03-01 00:00:00");
        setting(Settings.DB_LASTRENEWDATE, "2026-02-01 00:00:00");
        setting(Settings.LAST_FORCE_DBREFRESH_EFFECTIVE_DATE, "2026-01-01 00:00:00");
        setting(Settings.FORCE_DBREFRESH_EFFECTIVE_DATE, "2026-06-01 00:00:00");
        for (String[] row : new String[][]{{"Physicians", "2026-04-01 00:00:00"}, {"Facilities", "2026-06-01 00:00:00"},
                {"ServiceCodes", "2026-02-15 00:00:00"}, {"VisitFormats", "2026-07-01 00:00:00"}})
            database().execSQL("INSERT INTO ScheduledRefreshes (TableName, EffectiveDate) VALUES (?, ?)", row);
        start();
        click(OPT_MENU_ITEM_SYNC, "Sync");
        SyncPresenter sync = opened(ViewTypes.SyncView, SyncPresenter.class);
        // Of the four rows, two are picked and keep their insertion order; the selection is not a
        // full refresh.
        assertEquals(asList("Physicians", "Facilities"), sync._tables);
        assertTrue(!sync._fullRefresh && sync._scheduledSelectiveRefresh);
    }

    @Test
    public void theSyncButtonShowsAFailedSyncAndSyncsOnTapAndLongPress() {
        setting(Settings.DB_LASTFULLREFRESHDATE, "2026-03-01 00:00:00");
        // With these two dates, the tap below needs only the sync confirmation.
        setting(Settings.FORCE_DBREFRESH_EFFECTIVE_DATE, "2099-01-01 00:00:00");
        OneTouchSyncView button = (OneTouchSyncView) start().findItem(TOOLBAR_END_VIEW_ITEM_ID).getActionView();
        assertEquals(com.zenlano.android.ui.controls.R.drawable.sync_button_dark, shadowOf(button.getDrawable()).getCreatedFromResId());
        setting(Settings.DB_SYNCFAILURE, "true");
        // The button picks its picture again on resume, so the failure flag shows only after a
        // pause and resume.
        controller.pause().resume();
        assertEquals(com.zenlano.android.ui.controls.R.drawable.sync_button_error, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        assertEquals(ResourceString.SYNC_CONFIRMATION_MESSAGE_TIP.toString(), answer("Sync"));
        SyncPresenter sync = opened(ViewTypes.SyncView, SyncPresenter.class);
        // A plain sync passes an empty table list and sets neither flag.
        assertTrue(sync._tables.isEmpty() && !sync._fullRefresh && !sync._scheduledSelectiveRefresh);
        button.performLongClick();
        // A long press opens the sync screen without a confirmation box.
        opened(ViewTypes.SyncView, SyncPresenter.class);
    }

    @Test
    public void backOffersQuitAndDontQuitOnlyInTroubleshootingMode() {
        credentials().putBoolean("TroubleshootingMode", true).apply();
        start();
        SQLiteDatabase db = database();
        view.onBackPressed();
        // The box appears later, so the UI looper is pumped until it shows.
        waitFor(() -> box("Quit") != null);
        // In troubleshooting mode the box leaves out Quit and Backup.
        assertEquals(asList("Quit", "Don't Quit"), buttons(box("Quit")));
        answer("Don't Quit");
        finishBusiness();
        assertFalse(view.isFinishing());
        view.onBackPressed();
        answer("Quit");
        // Quitting closes the database as well as finishing the screen; the handle was taken
        // before the quit so it can be checked.
        waitFor(() -> view.isFinishing() && !db.isOpen());
    }

    @Test
    public void quitAndBackupCopiesTheDatabaseThenEnds() throws Exception {
        start();
        File db = view.getDatabasePath(BusinessApplication.DATABASE_NAME);
        view.onBackPressed();
        answer("Quit and Backup");
        // Without troubleshooting mode the box includes Quit and Backup; the screen ends and the
        // home screen is started.
        waitFor(view::isFinishing);
        assertTrue(shadowOf(view).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals("Database backed up", ShadowToast.getTextOfLatestToast());
        // The backup is a byte-for-byte copy in the backup folder under the files directory, with
        // the database file's name.
        assertArrayEquals(Files.readAllBytes(db.toPath()), Files.readAllBytes(new File(view.getFilesDir(), "backup/" + db.getName()).toPath()));
    }

    @Test
    public void aSubmenuSelectionOpensItsScreenOrShowsWhyNot() {
        // With agent 0, the dashboard selection below opens nothing.
        credentials().putInt("AgentID", 0).apply();
        start();
        assertTrue(shadowOf(view).clickMenuItem(OPT_MENU_ITEM_REFERENCE_PHYSICIANS));
        assertTrue(opened(ViewTypes.PhysicianSearch, PhysicianSearchPresenter.class)._browseMode);
        // A submenu host is not handled as a selection, so the click reports false.
        assertFalse(shadowOf(view).clickMenuItem(OPT_MENU_ITEM_AGENT));
        shadowOf(view).clickMenuItem(OPT_MENU_ITEM_CLIENTMENU);
        // No visit is in effect, so the client menu presenter's refusal is shown in a box.
        assertEquals("Select a visit to open its client menu.", answer("OK"));
        shadowOf(view).clickMenuItem(OPT_MENU_ITEM_AGENT_DASHBOARD);
        finishBusiness();
        assertNull(shadowOf(view).getNextStartedActivity());
    }

    @Test
    public void resetPinOpensTheSignInScreenOnlineAndExplainsOffline() {
        credentials().putBoolean("Federated", true).apply();
        start();
        shadowOf(view).clickMenuItem(OPT_MENU_ITEM_AGENT_RESET_PIN);
        // The default network counts as online, so the sign-in screen starts with the reset flag.
        Intent login = started();
        assertEquals("LOGIN_IDP", login.getStringExtra("title"));
        assertTrue(login.getBooleanExtra("reset_pin_request_code", false));

        // A null active network is how ConnectivityCheckerProvider sees the device as offline.
        shadowOf(view.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(view).clickMenuItem(OPT_MENU_ITEM_AGENT_RESET_PIN);
        assertEquals(view.getString(R.string.reset_pin_error), answer("OK"));
    }

    @Test
    public void aGpsReadingIsSavedForTheAgent() {
        start();
        // With the GPS setting unset, the item only shows a box to acknowledge.
        click(OPT_MENU_ITEM_AGENT_GPSREADING, "OK");
        setting(Settings.ENABLEGPSINPOINTCAREFORWORKERADDRESSES, "true");
        // Once the setting is on, the instructions box offers Begin and Cancel; cancelling saves
        // no reading.
        click(OPT_MENU_ITEM_AGENT_GPSREADING, "Cancel");
        finishBusiness();
        assertEquals(0, readings().size());

        click(OPT_MENU_ITEM_AGENT_GPSREADING, "Begin");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.5);
        fix.setLongitude(-74.25);
        fix.setAccuracy(8);
        // The fix is pushed again on each pass, because the listener may not be registered yet
        // when the first pass runs.
        waitFor(() -> {
            shadowOf(view.getSystemService(LocationManager.class)).simulateLocation(fix);
            return box("OK") != null;
        });
        assertEquals("GPS Reading successful.", answer("OK"));
        // A successful row holds the agent's ID, the coordinates and a null error; accuracy is not
        // selected.
        assertEquals(asList("7 Worker 40.5 -74.25 null"), readings());
    }

    @Test
    public void aFailedReadingIsSavedAndTold() {
        setting(Settings.ENABLEGPSINPOINTCAREFORWORKERADDRESSES, "true");
        start();
        shadowOf(view.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(OPT_MENU_ITEM_AGENT_GPSREADING, "Begin");
        // With the provider off, the error is shown and also saved as a row with zero coordinates.
        assertEquals("GPS: The gps location provider is off", answer("OK"));
        assertEquals(asList("7 Worker 0.0 0.0 The gps location provider is off"), readings());

        GPSReadingRequesterInfo requester = new GPSReadingRequesterInfo(12, GPSReadingType.Worker);
        // Calls the completion on the business thread with a requester of ID 12 and a reading that
        // carries an error.
        BaseView.ThreadLock.postToBusiness(() -> ((PatientListBasePresenter) view._presenter)
                .onLocationReadingComplete(new LocationReading(1, 2, 500, "too far"), requester));
        assertEquals("GPS: too far", answer("OK"));
        finishBusiness();
        assertEquals("12 Worker 1.0 2.0 too far", readings().get(1));
        // After saving, the presenter clears the requester's reading type.
        assertNull(requester.readingType);
    }

    @Test
    public void theVisitReminderOptInNeedsBothFlags() {
        PatientVisitReminderModel model = new PatientVisitReminderModel(new PatientVisitReminderDataSource());
        setting(Settings.PATIENT_VISIT_REMINDERS_BRANCH_ENABLED, "true");
        // The branch flag alone is not enough.
        assertFalse(model.showOptInCheckbox());
        setting(Settings.PATIENT_VISIT_REMINDERS_ENABLED, "true");
        assertTrue(model.showOptInCheckbox());
    }

    /** A failed test leaves no message box that keeps the business thread waiting. */
    @After
    public void dismissMessageBoxes() {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            dialog.dismiss();
        finishBusiness();
        BusinessApplication.getApplication().prepareApplicationForShutdown();
    }

    private Menu start() {
        // setup() runs create through resume and makes the activity visible.
        controller = Robolectric.buildActivity(PatientListView.class).setup();
        view = controller.get();
        // Runs the work posted to the main looper during setup, so the menu is built before it is
        // read.
        idle();
        return shadowOf(view).getOptionsMenu();
    }

    private static SQLiteDatabase database() {
        return BusinessApplication.getApplication().getDatabase();
    }

    private static SharedPreferences.Editor credentials() {
        return BusinessApplication.getApplication().getSharedPreferences(UserCredentialCache.PREFERENCES, 0).edit();
    }

    private static void setting(Settings setting, String value) {
        // Writes under the constant's name in the file that Settings.getValue reads.
        BusinessApplication.getApplication().getSharedPreferences(Settings.PREFERENCES, 0).edit().putString(setting.name(), value).apply();
    }

    private static List<String> titles(Menu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++)
            titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    private static List<String> readings() {
        List<String> rows = new ArrayList<>();
        // Accuracy and ReadingTime are left out, so the rows compare without depending on them.
        try (Cursor c = database().rawQuery("SELECT RequesterID, ReadingType, Latitude, Longitude, ErrorMessage FROM GPSReadings", null)) {
            while (c.moveToNext())
                rows.add(c.getInt(0) + " " + c.getString(1) + " " + c.getDouble(2) + " " + c.getDouble(3) + " " + c.getString(4));
        }
        return rows;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the UI thread until the condition holds, while the business thread works. */
    private static void waitFor(BooleanSupplier condition) {
        // At most 2000 passes, each parked for about 5 ms, which is roughly ten seconds before the
        // test fails as timed out.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 2000);
            idle();
            LockSupport.parkNanos(5_000_000);
        }
    }

    private static void finishBusiness() {
        // Posts a latch countdown to the business thread and pumps the UI looper until it has run,
        // so the test goes on only once the business thread has reached it.
        CountDownLatch done = new CountDownLatch(1);
        BaseView.ThreadLock.postToBusiness(done::countDown);
        waitFor(() -> done.getCount() == 0);
    }

    private static List<String> buttons(AlertDialog box) {
        List<String> texts = new ArrayList<>();
        // -1, -2 and -3 are the positive, negative and neutral button codes; a button with no text
        // is left out.
        for (int which = -1; which >= -3; which--)
            if (box.getButton(which).getText().length() > 0)
                texts.add(box.getButton(which).getText().toString());
        return texts;
    }

    private static AlertDialog box(String button) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && dialog instanceof AlertDialog && buttons((AlertDialog) dialog).contains(button))
                return (AlertDialog) dialog;
        return null;
    }

    /** Waits for the message box with that button, presses the button and gives the message. */
    private static String answer(String button) {
        waitFor(() -> box(button) != null);
        AlertDialog box = box(button);
        // Maps the list position back to the button code: position 0 is -1, 1 is -2 and 2 is -3.
        box.getButton(-1 - buttons(box).indexOf(button)).performClick();
        idle();
        return shadowOf(box).getMessage().toString();
    }

    private void click(int itemID, String answer) {
        shadowOf(view).clickMenuItem(itemID);
        answer(answer);
    }

    private Intent started() {
        Intent[] intent = new Intent[1];
        // A one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        waitFor(() -> (intent[0] = shadowOf(view).getNextStartedActivity()) != null);
        return intent[0];
    }

    private <T> T opened(ViewTypes type, Class<T> presenter) {
        // Builds the screen from the started intent; its title equals the ViewTypes name, which
        // shows which screen was opened.
        BaseView screen = Robolectric.buildActivity(BaseView.class, started()).setup().get();
        assertEquals(type.name(), screen.getTitle());
        return presenter.cast(screen._presenter);
    }
}
