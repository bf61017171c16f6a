package com.zenlano.pc.constants;

/** The screens that a presenter opens with startView. */
public enum ViewTypes {
    AboutApplication,
    ClientMenu,
    Dashboard,
    FacilitiesList,
    IDGMeetingList,
    LoginChangePassword,
    MaintenanceDatabase,
    NonVisitTime,
    PCTextEntry,
    PhysicianSearch,
    ServiceCodesReport,
    SyncView,
    TeachingGuides,
    TimeTrackerReport,
    VisitFormatReport
}
