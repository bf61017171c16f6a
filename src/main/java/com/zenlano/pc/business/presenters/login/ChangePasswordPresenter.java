package com.zenlano.pc.business.presenters.login;

import com.zenlano.business.BasePresenter;

/** Changes the signed-in user's password; the change is not part of this project. */
public class ChangePasswordPresenter extends BasePresenter {
    public enum Mode { NORMAL }

    final Mode _mode;

    public ChangePasswordPresenter(final Mode mode) {
        _mode = mode;
    }
}
