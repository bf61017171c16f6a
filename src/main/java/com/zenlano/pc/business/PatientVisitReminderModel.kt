/*
 * Decides whether to offer the patient visit reminder opt-in checkbox.
 */
package com.zenlano.pc.business

import com.zenlano.android.pc.datasource.PatientVisitReminderDataSource

class PatientVisitReminderModel(val dataSource: PatientVisitReminderDataSource) {

    fun showOptInCheckbox(): Boolean {
        // Both data source flags must be true.
        return dataSource.isPatientVisitRemindersEnabled && dataSource.isPatientVisitRemindersBranchEnabled
    }
}
