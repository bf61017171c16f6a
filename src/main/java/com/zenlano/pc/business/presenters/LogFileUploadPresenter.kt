package com.zenlano.pc.business.presenters

import com.zenlano.pc.business.PCState

/** Sends the log file; the upload is not part of this project. */
class LogFileUploadPresenter(state: PCState, title: String) : PCBasePresenter(state)
