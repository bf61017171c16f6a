package com.zenlano.android.pc.datasource

import com.zenlano.pc.business.Settings

/** The visit reminder flags, from the app's stored settings. */
class PatientVisitReminderDataSource {
    val isPatientVisitRemindersEnabled: Boolean
        get() = Settings.PATIENT_VISIT_REMINDERS_ENABLED.valueAsBoolean

    val isPatientVisitRemindersBranchEnabled: Boolean
        get() = Settings.PATIENT_VISIT_REMINDERS_BRANCH_ENABLED.valueAsBoolean
}
