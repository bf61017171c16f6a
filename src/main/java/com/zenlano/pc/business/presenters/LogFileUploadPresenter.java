package com.zenlano.pc.business.presenters;

import com.zenlano.pc.business.PCState;

/** Sends the log file; the upload is not part of this project. */
public class LogFileUploadPresenter extends PCBasePresenter {
    public LogFileUploadPresenter(final PCState state, final String title) {
        super(state);
    }
}
