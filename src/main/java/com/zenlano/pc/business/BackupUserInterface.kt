package com.zenlano.pc.business

import androidx.lifecycle.Observer
import com.zenlano.business.BasePresenter
import java.util.concurrent.CountDownLatch

/** Tells the user how the backup ended, through the presenter's view, and lets the waiting thread go on. */
class BackupUserInterface(private val presenter: BasePresenter) : Observer<Boolean> {
    private val completed = CountDownLatch(1)

    override fun onChanged(succeeded: Boolean) {
        presenter.view.showNotification(if (succeeded) "Database backed up" else "The database backup failed")
        completed.countDown()
    }

    fun awaitCompletion() = completed.await()
}
