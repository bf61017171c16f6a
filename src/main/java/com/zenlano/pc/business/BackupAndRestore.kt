package com.zenlano.pc.business

import com.zenlano.android.communications.backups.BackupOperation
import com.zenlano.core.Logger
import java.io.File
import kotlin.concurrent.thread

/** Copies the app's database file to backup/ in the app's files, on a thread of its own. */
fun runPointCareBackupInBackground(application: BusinessApplication): BackupOperation {
    val operation = BackupOperation()
    thread(name = "backup") {
        operation.complete(try {
            application.getDatabasePath(BusinessApplication.DATABASE_NAME)
                .copyTo(File(application.filesDir, "backup/" + BusinessApplication.DATABASE_NAME), overwrite = true)
            true
        } catch (e: Exception) {
            Logger.error("BackupAndRestore", "The database backup failed", e)
            false
        })
    }
    return operation
}
