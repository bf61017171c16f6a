/*
 * Fills the patient list's options menu with top-level items in group 0 and two submenu hosts,
 * Agent and Reference, whose items join the host's group. Two agent items are added only when
 * their checks hold. The order values decide where each item sits, so those two items stay at the
 * end of the Agent submenu.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.pc.business.PCState;

/** The patient list of the signed-in agent, with its options menu. */
public class PatientListPresenter extends PatientListBasePresenter {
    public PatientListPresenter(PCState state) {
        super(state);
    }

    @Override
    protected void setupOptionsMenu() {
        // Orders start at 1; in the built menu an untitled toolbar-end item comes before Sync.
        _view.addMenuItem(0, OPT_MENU_ITEM_SYNC, 1, "Sync", android.R.drawable.ic_popup_sync, true);
        _view.addMenuItem(0, OPT_MENU_ITEM_CLIENTMENU, 2, "Client Menu", android.R.drawable.ic_menu_myplaces, true);

        // A host passes its own ID as its group so that its submenu items can share that group.
        _view.addMenuItem(OPT_MENU_ITEM_AGENT, OPT_MENU_ITEM_AGENT, 3, "Agent", android.R.drawable.ic_menu_agenda, true);
        addAgentItem(OPT_MENU_ITEM_AGENT_NVA, 1, "Non-Visit Time");
        addAgentItem(OPT_MENU_ITEM_AGENT_TIMETRACKER, 2, "Time Tracker");
        addAgentItem(OPT_MENU_ITEM_AGENT_DASHBOARD, 3, "Dashboard");
        addAgentItem(OPT_MENU_ITEM_AGENT_GPSREADING, 4, "GPS Reading");
        // Orders 5 and 6 follow GPS Reading; when only one of the two checks holds, its item still
        // lands last.
        if (isIdpEnabled())
            addAgentItem(OPT_MENU_ITEM_AGENT_CHANGE_PASSWORD, 5, "Change Password");
        if (isFederatedWorker())
            addAgentItem(OPT_MENU_ITEM_AGENT_RESET_PIN, 6, "Reset PIN");

        _view.addMenuItem(OPT_MENU_ITEM_REFERENCE, OPT_MENU_ITEM_REFERENCE, 4, "Reference", android.R.drawable.ic_menu_info_details, true);
        addReferenceItem(OPT_MENU_ITEM_REFERENCE_PHYSICIANS, 1, "Physicians");
        addReferenceItem(OPT_MENU_ITEM_REFERENCE_SERVICECODES, 2, "Service Codes");
        addReferenceItem(OPT_MENU_ITEM_REFERENCE_TEACHINGGUIDES, 3, "Teaching Guides");
        addReferenceItem(OPT_MENU_ITEM_REFERENCE_VISITFORMATS, 4, "Visit Formats");
        addReferenceItem(OPT_MENU_ITEM_REFERENCE_FACILITIES, 5, "Facilities");
        addReferenceItem(OPT_MENU_ITEM_REFERENCE_ABOUT_APP, 6, "About");

        // Back in group 0 after the two hosts, at orders 5 to 7.
        _view.addMenuItem(0, OPT_MENU_ITEM_MAINTENANCE, 5, "Maintenance", android.R.drawable.ic_menu_manage, true);
        _view.addMenuItem(0, OPT_MENU_ITEM_UPLOADLOGFILE, 6, "Upload Log File", android.R.drawable.ic_menu_upload, true);
        _view.addMenuItem(0, OPT_MENU_ITEM_IDG_MEETINGS, 7, "IDG Meetings", android.R.drawable.ic_menu_my_calendar, true);
    }

    // A submenu's items are in its host's group, which carries the host's enabled and visible state.
    private void addAgentItem(int itemID, int order, String title) {
        _view.setupSubMenuItem(OPT_MENU_ITEM_AGENT, OPT_MENU_ITEM_AGENT, itemID, order, title, true);
    }

    private void addReferenceItem(int itemID, int order, String title) {
        _view.setupSubMenuItem(OPT_MENU_ITEM_REFERENCE, OPT_MENU_ITEM_REFERENCE, itemID, order, title, true);
    }
}
