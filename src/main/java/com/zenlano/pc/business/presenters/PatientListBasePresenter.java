/*
 * Base presenter for the patient-list screens. It turns menu item IDs into new presenters and
 * their views, asks for confirmation (with an optional backup) before quitting, takes a GPS
 * reading at the worker's residence, and drives sync. Sync starts from the menu item or from the
 * toolbar one-touch button and reaches startSync, which asks the session model what kind of
 * refresh is due and builds a matching SyncPresenter through getSyncPresenter. onResumed uses
 * oneTouchSyncView, which only showOneTouchSyncButtonOnToolbar assigns, so onMenuSetup must run
 * before any resume.
 */
package com.zenlano.pc.business.presenters;

import android.view.View;

import com.zenlano.android.communications.backups.BackupOperation;
import com.zenlano.android.pc.datasource.FalconSessionDataSource;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.controls.OneTouchSyncView;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.HAlarmLocalDateChange;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.ILocationReadingListener;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.interfaces.LocationReading;
import com.zenlano.interfaces.MVVMViewType;
import com.zenlano.interfaces.OneTouchSyncButtonClickListeners;
import com.zenlano.pc.business.AboutApplicationPresenter;
import com.zenlano.pc.business.BackupAndRestoreKt;
import com.zenlano.pc.business.BackupUserInterface;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.GPSReadingRequesterInfo;
import com.zenlano.pc.business.HRecertDataException;
import com.zenlano.pc.business.PCFalconSessionModel;
import com.zenlano.pc.business.PCGPS;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.R;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.SwiftIntegrationModel;
import com.zenlano.pc.business.SwiftIntegrationModelFactory;
import com.zenlano.pc.business.WoundImageHelper;
import com.zenlano.pc.business.WoundImageRepository;
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider;
import com.zenlano.pc.business.presenters.demographics.FacilitiesSearchPresenter;
import com.zenlano.pc.business.presenters.idg.IDGListPresenter;
import com.zenlano.pc.business.presenters.login.ChangePasswordPresenter;
import com.zenlano.pc.business.presenters.nonvisit.NonVisitTimePresenter;
import com.zenlano.pc.business.presenters.reports.ServiceCodesReportPresenter;
import com.zenlano.pc.business.presenters.reports.TimeTrackerReportPresenter;
import com.zenlano.pc.business.presenters.reports.VisitFormatsReport;
import com.zenlano.pc.constants.GPSReadingType;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.IVisitDateEntity;
import com.zenlano.pc.interfaces.NoVisitContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.core.crypto.EncryptedFileHandler;

import static com.zenlano.pc.business.ResourceString.ACTION_BEGIN;
import static com.zenlano.pc.business.ResourceString.ACTION_CANCEL;
import static com.zenlano.pc.business.ResourceString.ACTION_DONT_QUIT;
import static com.zenlano.pc.business.ResourceString.ACTION_QUIT;
import static com.zenlano.pc.business.ResourceString.ACTION_QUIT_AND_BACKUP;
import static com.zenlano.pc.business.ResourceString.ACTION_SYNC;
import static com.zenlano.pc.business.ResourceString.CONFIRM_EXITPOINTCARE;
import static com.zenlano.pc.business.ResourceString.LOADING_DATA;
import static com.zenlano.pc.business.ResourceString.SYNC_CONFIRMATION_MESSAGE;
import static com.zenlano.pc.business.ResourceString.SYNC_CONFIRMATION_MESSAGE_TIP;

/** Presenter that contains functionality associated to the view supporting menu
 * behaviour for the patient list views
 */
public abstract class PatientListBasePresenter extends PCBasePresenter implements ILocationReadingListener {

    // Options menu
    public final static int OPT_MENU_ITEM_SYNC = 1;
    /**
     * IDs 1 to 20 are matched in onOptionsItemSelected, except AGENT (3), REFERENCE (4) and VISITS
     * (16), which have no case there and go straight to the superclass handler.
     */
    public final static int OPT_MENU_ITEM_CLIENTMENU = 2;
    public final static int OPT_MENU_ITEM_AGENT = 3;
    public final static int OPT_MENU_ITEM_REFERENCE = 4;
    public final static int OPT_MENU_ITEM_MAINTENANCE = 5;
    public final static int OPT_MENU_ITEM_AGENT_NVA = 6;
    public final static int OPT_MENU_ITEM_AGENT_TIMETRACKER = 7;
    public final static int OPT_MENU_ITEM_AGENT_DASHBOARD = 8;
    public final static int OPT_MENU_ITEM_AGENT_GPSREADING = 9;
    public final static int OPT_MENU_ITEM_REFERENCE_PHYSICIANS = 10;
    public final static int OPT_MENU_ITEM_REFERENCE_SERVICECODES = 11;
    public final static int OPT_MENU_ITEM_REFERENCE_TEACHINGGUIDES = 12;
    public final static int OPT_MENU_ITEM_REFERENCE_VISITFORMATS = 13;
    public final static int OPT_MENU_ITEM_REFERENCE_ABOUT_APP = 14;
    public final static int OPT_MENU_ITEM_UPLOADLOGFILE = 15;
    public final static int OPT_MENU_ITEM_VISITS = 16;
    public final static int OPT_MENU_ITEM_REFERENCE_FACILITIES = 17;
    public final static int OPT_MENU_ITEM_IDG_MEETINGS = 18;
    public final static int OPT_MENU_ITEM_AGENT_CHANGE_PASSWORD = 19;
    public static final int OPT_MENU_ITEM_AGENT_RESET_PIN = 20;


    /**
     * Paused just before a menu-selected view starts. Nothing in this class assigns it, so while
     * it is null that pause is skipped.
     */
    protected HAlarmLocalDateChange _dateWatcher = null;

    /**
     * Built on first use by getSwiftIntegrationModel and then reused for every later IDG meeting
     * list.
     */
    private SwiftIntegrationModel mSwiftIntegrationModel;
    /**
     * Replaced each time the toolbar button is shown; onResumed reads it to refresh the last-sync
     * icon.
     */
    private OneTouchSyncView oneTouchSyncView;

    /**
     * Field initializers run after super(state) returns, so _db and _system here are whatever the
     * superclass constructor set. The presenter itself is passed in as the third argument.
     */
    protected PCGPS _gps = new PCGPS(_db, _system, this);

    public PatientListBasePresenter(PCState state) {
        super(state);
        // No initialization needed at this time
    }


    /**
     * Provides support to handle the device 'Back' button
     */
    @Override
    public void onBackRequested() {

        // Troubleshooting mode removes the quit-and-backup choice, so only Quit and Don't Quit are
        // offered.
        boolean inTroubleshootingMode = _system.RunningApplication().getUserCredentialCache().isTroubleshootingMode();

        ResourceString[] choices = inTroubleshootingMode
                ? new ResourceString[]{ACTION_QUIT, ACTION_DONT_QUIT}
                : new ResourceString[]{ACTION_QUIT, ACTION_QUIT_AND_BACKUP, ACTION_DONT_QUIT};

        // The call returns the chosen ResourceString. Any choice not handled below, such as Don't
        // Quit, leaves the application running.
        ResourceString choice = _view.showMessageBox(CONFIRM_EXITPOINTCARE.toString(), choices, IBaseView.IconType.QUESTION);

        if (choice == ACTION_QUIT_AND_BACKUP && !inTroubleshootingMode) {
            _view.showNotification("Backing up database");
            _view.goHome();
            // The backup runs in the background. Observer registration is posted to the UI thread,
            // and awaitCompletion blocks this thread, so endProgram runs only after the backup
            // interface reports completion.
            BackupOperation operation = BackupAndRestoreKt.runPointCareBackupInBackground(BusinessApplication.getApplication());
            BackupUserInterface bui = new BackupUserInterface(this);
            BaseView.ThreadLock.postToUI(() -> operation.observe(this, bui));
            bui.awaitCompletion();
            endProgram();
        }
        else if (choice == ACTION_QUIT) {
            // Shut down the application
            endProgram();
        }
    }

    /**
     * Chooses the table set for the sync. fullRefresh wins over scheduledSelectiveRefresh:
     * startSync passes (true, true) for a full refresh, which gets every lookup table and both
     * flags. (false, true) gets only the tables the data source selects, and (false, false) uses
     * the constructor without a table list.
     */
    protected IBasePresenter getSyncPresenter(boolean fullRefresh, boolean scheduledSelectiveRefresh) {
        SyncPresenter syncPresenter;
        // Wound images are stored under the recommended wound-image directory and handled through
        // a file handler keyed with the user's database key.
        WoundImageRepository woundImageRepository = new WoundImageRepository(
                getApplication().getSystem().Storage().getRecommendedStorageLocationFor(IStorageAPI.DataType.WOUNDIMAGES).dataDir,
                _db, new EncryptedFileHandler(getApplication().getUserCredentialCache().getUserDatabaseKey(), getApplication().getGlobalContext()));
        WoundImageHelper woundImageHelper = new WoundImageHelper(getApplication(), woundImageRepository);

        if (fullRefresh) {
            List<String> arrTable = PCFalconSessionModel.GetLookupTables(BusinessApplication.getApplication().getSchema());
            syncPresenter = new SyncPresenter(_pcstate , arrTable, woundImageHelper);
            syncPresenter.setFullRefresh(true);
            syncPresenter.setScheduledSelectiveRefresh(true);
        } else if (scheduledSelectiveRefresh) {
            // Four stored dates go to the data source, which uses them to decide which tables need
            // a selective refresh.
            HDateTime currentEffectiveDate = HDateTime.valueOf(Settings.LAST_FORCE_DBREFRESH_EFFECTIVE_DATE.getValue());
            HDateTime newEffectiveDate = HDateTime.valueOf(Settings.FORCE_DBREFRESH_EFFECTIVE_DATE.getValue());
            HDateTime lastSuccessfulFullRefreshDate = HDateTime.valueOf(Settings.DB_LASTFULLREFRESHDATE.getValue());
            HDateTime lastRenewDate = HDateTime.valueOf(Settings.DB_LASTRENEWDATE.getValue());
            FalconSessionDataSource dataSource = new FalconSessionDataSource(_db,
                    getApplication(), currentEffectiveDate, newEffectiveDate,
                    lastSuccessfulFullRefreshDate, lastRenewDate);

            List<String> arrTable = PCFalconSessionModel.GetScheduledSelectiveRefreshTables(dataSource);
            syncPresenter = new SyncPresenter(_pcstate, arrTable, woundImageHelper);
            syncPresenter.setScheduledSelectiveRefresh(true);
        } else {
            syncPresenter = new SyncPresenter(_pcstate, woundImageHelper);
        }
        return syncPresenter;
    }

    /** Application menu implementation */
    @Override
    public boolean onOptionsItemSelected(final int itemID)
    {
        // A view starts only when a case sets both target and view. Cases that finish their own
        // work return true early and skip the superclass call.
        BasePresenter target = null;
        ViewTypes view = null;
        switch (itemID) {
            case OPT_MENU_ITEM_SYNC:
                showSyncDialog(false);
                return true;
            case OPT_MENU_ITEM_CLIENTMENU:{
                try {
                    target = new ClientMenuPresenter(_pcstate);
                    view = ViewTypes.ClientMenu;
                } catch(HRecertDataException e) {
                    // The exception's message is shown as a warning, and no navigation happens.
                    _view.showMessageBox(e.getMessage(), IBaseView.IconType.WARNING);
                    return true;
                }
            }
            break;
            case OPT_MENU_ITEM_MAINTENANCE: {
                target = new MaintenanceMenuPresenter(_pcstate, false);
                view = ViewTypes.MaintenanceDatabase;
            }  break;
            case OPT_MENU_ITEM_AGENT_NVA:
                target  = new NonVisitTimePresenter(_pcstate);
                view = ViewTypes.NonVisitTime;
                break;
            case OPT_MENU_ITEM_AGENT_TIMETRACKER:
                try {
                    // The finally block closes the progress indicator even when the report
                    // presenter's constructor throws.
                    _view.startWorkInProgress(LOADING_DATA.toString());
                    target = new TimeTrackerReportPresenter(_pcstate);
                    view = ViewTypes.TimeTrackerReport;
                } finally {
                    _view.finishWorkInProgress();
                }
                break;
            case OPT_MENU_ITEM_AGENT_DASHBOARD:
                
                WorkerDashboardPresenter dashboardPresenter = new WorkerDashboardPresenter(_pcstate);
                // An invalid dashboard leaves target null, so no view starts, but control still
                // reaches the superclass handler.
                if (dashboardPresenter.isValid()) {
                    target = dashboardPresenter;
                    view = ViewTypes.Dashboard;
                }
                break;
            case OPT_MENU_ITEM_AGENT_GPSREADING: {
                performAgentLocationReading();
                return true;
            }
            case OPT_MENU_ITEM_REFERENCE_PHYSICIANS: {
                PhysicianSearchPresenter physicianPresenter = new PhysicianSearchPresenter(_pcstate);
                target = physicianPresenter;
                physicianPresenter.setBrowseMode(true);
                view = ViewTypes.PhysicianSearch;
                break;
            }
            case OPT_MENU_ITEM_REFERENCE_SERVICECODES:
                target  = new ServiceCodesReportPresenter(_pcstate);
                view = ViewTypes.ServiceCodesReport;
                break;
            case OPT_MENU_ITEM_REFERENCE_TEACHINGGUIDES: {
                target = new TeachingGuidesPresenter(_pcstate);
                view = ViewTypes.TeachingGuides;
                break;
            }
            case OPT_MENU_ITEM_REFERENCE_VISITFORMATS:
                target = new VisitFormatsReport(_pcstate);
                view = ViewTypes.VisitFormatReport;
                break;
            case OPT_MENU_ITEM_REFERENCE_ABOUT_APP:
               target = new AboutApplicationPresenter(_pcstate);
               view = ViewTypes.AboutApplication;
               break;
            case OPT_MENU_ITEM_UPLOADLOGFILE:
                target = new LogFileUploadPresenter(_pcstate, "Upload Log File");
                view = ViewTypes.PCTextEntry;
                break;
            case OPT_MENU_ITEM_REFERENCE_FACILITIES:
                target = new FacilitiesSearchPresenter(_pcstate, true);
                view = ViewTypes.FacilitiesList;
                break;
            case OPT_MENU_ITEM_IDG_MEETINGS:
                target = new IDGListPresenter(_pcstate, getSwiftIntegrationModel());
                view = ViewTypes.IDGMeetingList;
                break;
            case OPT_MENU_ITEM_AGENT_CHANGE_PASSWORD:{
                startChangePassword(ChangePasswordPresenter.Mode.NORMAL);
                return true;
            }
            case OPT_MENU_ITEM_AGENT_RESET_PIN:
                // Resetting the PIN needs internet. The login IdP view is started with a flag in
                // its parameter map; without a connection an error string is shown instead.
                if(new ConnectivityCheckerProvider().deviceHasInternetConnection()){
                    Map<String, Object> pars = new HashMap<>();
                    pars.put("reset_pin_request_code", true);
                    _view.startMVVMView(MVVMViewType.LOGIN_IDP, pars);
                }else {
                    _view.showMessageBox(getApplication().getGlobalContext().getString(R.string.reset_pin_error));
                }
                return true;
        }
        // The date watcher is paused before leaving, so it does not act while another view is in
        // front.
        if (view != null && target != null) {
            if (_dateWatcher != null)
                _dateWatcher.pause();
            _view.startView(view, target);
        }

        // The superclass result is returned even after a view has been started here.
        return super.onOptionsItemSelected(itemID);
    }




    private void startChangePassword(ChangePasswordPresenter.Mode mode){
        _view.startView(ViewTypes.LoginChangePassword, new ChangePasswordPresenter(mode));
    }

    boolean isIdpEnabled(){
        // Asks the system's IdP checker whether the agent database has been converted to IdP.
        return _system.IdpEnabledCheckerAPI().isAgentDatabaseConvertedToIdp();
    }

    boolean isFederatedWorker(){
        return _pcstate.Agent.isFederated();
    }

    /**Generate a user request for GPS reading and activates the Location service, then obtains a gps reading and stores
     * the coordinates of the agent's residence to the database
     * @return false if the feature is disabled or the user cancelled, true otherwise
     */
    protected boolean performAgentLocationReading() { 
        // The feature is switched off by a setting; in that case the method shows a notice and
        // returns false.
        if (!Settings.ENABLEGPSINPOINTCAREFORWORKERADDRESSES.getValueAsBoolean()) {
            _view.showMessageBox("This feature is not available");
            return false;
        }

        final String prompt = ResourceString.GPS_Instructions.toString();

        final String confirmationMessage = "You are about to start a GPS reading at your residence.  " +prompt;
        final ResourceString[] choices = { ACTION_BEGIN, ACTION_CANCEL};
        // Any response other than Begin, including dismissing the dialog, counts as a cancel.
        if (_view.showMessageBox(confirmationMessage, choices, IBaseView.IconType.QUESTION) != ACTION_BEGIN)
            return false;

        final LocationReading capturedReading;
        try {
            // The power requirement is raised to level 3 for the reading, and the finally block
            // resets it to 0 and closes the progress view even if the location call throws.
            _system.Power().setPowerRequirements(3);

            _view.startWorkInProgress("Please wait", "Obtaining GPS Reading ...");

            // Timeout, desired and required accuracy, and the provider all come from PCGPS's
            // static getters.
            capturedReading = _system.Location().getLocationReading(PCGPS.getTimeoutMS(),
                    PCGPS.getDesiredAccuracyMeters(), PCGPS.getRequiredAccuracyMeters(), PCGPS.getLocationProvider());

        } finally{
            _view.finishWorkInProgress();
            _system.Power().setPowerRequirements(0);
        }
        // The reading is saved before its validity is checked, so a null or invalid result is also
        // passed to saveToDB.
        _gps.saveToDB(_pcstate.Agent.getAgentID() , GPSReadingType.Worker , capturedReading);
        if (capturedReading == null || !capturedReading.isValid()) {
            // A null reading, or one with no ErrorMessage, shows "Unable to obtain a GPS reading".
            // A reading whose ErrorMessage is "timeout" shows "GPS: timeout".
            final String msg =capturedReading != null && capturedReading.ErrorMessage != null ?
                    "GPS: " + capturedReading.ErrorMessage : "Unable to obtain a GPS reading" ;

            _view.showMessageBox(msg, IBaseView.IconType.ERROR);
        }  else{

            _view.showMessageBox("GPS Reading successful.");
        }
        // True is returned even when the reading failed; false means only that the feature was
        // disabled or the user cancelled.
        return true;
    }

    @Override
    public void onLocationReadingComplete(final LocationReading reading, final Object tag) {
        // The tag is cast to GPSReadingRequesterInfo, so a tag of any other type throws
        // ClassCastException. A null tag just skips the cleanup.
        _gps.onLocationReadingCompleted(_view, reading, tag);
        // Cleanup data associated to this request
        final GPSReadingRequesterInfo requesterInfo = (GPSReadingRequesterInfo)tag;
        if (requesterInfo != null)
            requesterInfo.clear();
    }

    /**
     * The view is closed, the application finished, then shutdown prepared. If any step throws,
     * the later steps are skipped and the error is only logged.
     */
    protected void endProgram(){
        try {
            _view.close();
            _view.finishApplication();
            BusinessApplication.getApplication().prepareApplicationForShutdown();
        }
        catch (Exception e) {
            // Log the error
            Logger.error(this.getClass().getSimpleName(), "Error while closing the application", e);
        }
    }

    /**
     * Lazily creates the model used for the Swift Integration
     */
    private SwiftIntegrationModel getSwiftIntegrationModel(){
        if(mSwiftIntegrationModel == null){
            // The current visit is used when valid, otherwise a NoVisitContext. Because the result
            // is cached, later visit changes are not seen. The episode is passed for two
            // parameters.
            IVisitDateEntity integrationVisit = _pcstate.Visit.isValid() ? _pcstate.Visit : new NoVisitContext();
            mSwiftIntegrationModel = SwiftIntegrationModelFactory.Companion.CreateInstance(_db,_pcstate.Episode,_pcstate.Episode,integrationVisit);
        }

        return mSwiftIntegrationModel;
    }

    /**
     * A tap posts showSyncDialog(true) to the business thread, so the confirmation shows the
     * quick-sync tip. A long press starts sync with no confirmation and returns true to consume
     * the event.
     */
    private final OneTouchSyncButtonClickListeners oneTouchSyncButtonClickListeners = new OneTouchSyncButtonClickListeners() {
        @Override
        public View.OnClickListener getOnClickListener() {
            return v -> BaseView.ThreadLock.postToBusiness(() -> PatientListBasePresenter.this.showSyncDialog(true));
        }

        @Override
        public View.OnLongClickListener getOnLongClickListener() {
            return v -> {
                BaseView.ThreadLock.postToBusiness(PatientListBasePresenter.this::startSync);
                return true;
            };
        }
    };

    protected OneTouchSyncButtonClickListeners getBaseOneTouchSyncButtonClickListeners() {
        return oneTouchSyncButtonClickListeners;
    }

    protected void showSyncDialog(boolean showQuickSyncTip) {
        // Toolbar taps pass true and get the tip text; the menu item passes false and gets the
        // plain message.
        boolean shouldSync = confirmSync(showQuickSyncTip
                ? SYNC_CONFIRMATION_MESSAGE_TIP.toString()
                : SYNC_CONFIRMATION_MESSAGE.toString());

        if (shouldSync) {
            startSync();
        }
    }

    private boolean confirmSync(String message) {
        final ResourceString[] choices = {ACTION_SYNC, ACTION_CANCEL};
        final ResourceString response = _view.showMessageBox(message, choices, IBaseView.IconType.INFO);
        // Only an explicit Sync answer confirms; Cancel or any other response returns false.
        return response == ACTION_SYNC;
    }

    protected void startSync() {
        // The session model may itself ask the user questions through _view, which is why the
        // check can return Abort.
        final PCFalconSessionModel model = PCFalconSessionModel.getNewFalconSessionModel(_db, getApplication(), _view);

        IBasePresenter sync;
        // Abort starts nothing. Refresh maps to (true, true), ScheduledSelectiveRefresh to (false,
        // true), and any other result to a normal sync (false, false).
        switch (model.checkForDatabaseRefresh()){
            case Abort:
                // Do nothing if the user chooses to abort
                return;
            case Refresh:
                // Do full refresh
                sync = getSyncPresenter(true, true);
                break;
            case ScheduledSelectiveRefresh:
                // Do selective refresh
                sync = getSyncPresenter(false, true);
                break;
            default:
                sync = getSyncPresenter(false, false);
                break;
        }

        _view.startView(ViewTypes.SyncView, sync);
    }

    @Override
    public void onResumed() {
        super.onResumed();
        // Redraws the last-sync icon from the stored sync-failure flag. This needs
        // oneTouchSyncView to have been created by an earlier menu setup.
        oneTouchSyncView.updateLastSyncIcon(Settings.DB_SYNCFAILURE.getValueAsBoolean(),
                _view.getActivity());
    }

    @Override
    public void onMenuSetup() {
        super.onMenuSetup();
        showOneTouchSyncButtonOnToolbar();
    }

    protected void showOneTouchSyncButtonOnToolbar() {
        showOneTouchSyncButtonOnToolbar(getBaseOneTouchSyncButtonClickListeners());
    }

    protected void showOneTouchSyncButtonOnToolbar(OneTouchSyncButtonClickListeners oneTouchSyncButtonClickListeners) {
        // A null argument falls back to the shared base listeners, so the button always has
        // handlers.
        OneTouchSyncButtonClickListeners oneTouchSyncButtonClickListener = oneTouchSyncButtonClickListeners != null
                ? oneTouchSyncButtonClickListeners
                : getBaseOneTouchSyncButtonClickListeners();
        // Each call builds a new button with the current sync-failure state and keeps it in the
        // field that onResumed later updates.
        oneTouchSyncView = new OneTouchSyncView(_view.getActivity(), oneTouchSyncButtonClickListener,
                Settings.DB_SYNCFAILURE.getValueAsBoolean());
        _view.addToToolbarEnd(oneTouchSyncView);
    }

    /**
     * Subclasses supply their own options menu contents.
     */
    protected abstract void setupOptionsMenu();
}
