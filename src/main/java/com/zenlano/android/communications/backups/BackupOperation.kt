package com.zenlano.android.communications.backups

import androidx.lifecycle.LiveData

/** The outcome of a backup, given once it ends: true when it succeeded. */
class BackupOperation : LiveData<Boolean>() {
    fun complete(succeeded: Boolean) = postValue(succeeded)
}
