package com.zenlano.pc.business.presenters.login

import com.zenlano.business.BasePresenter

/** Changes the signed-in user's password; the change is not part of this project. */
class ChangePasswordPresenter(val mode: Mode) : BasePresenter() {
    enum class Mode { NORMAL }
}
