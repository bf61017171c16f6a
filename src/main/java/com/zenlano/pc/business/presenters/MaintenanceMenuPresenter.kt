package com.zenlano.pc.business.presenters

import com.zenlano.pc.business.PCState

/** The maintenance menu; what it does is not part of this project. */
class MaintenanceMenuPresenter(state: PCState, fromLogin: Boolean) : PCBasePresenter(state)
