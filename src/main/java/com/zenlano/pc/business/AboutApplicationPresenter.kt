package com.zenlano.pc.business

import com.zenlano.pc.business.presenters.PCBasePresenter

/** The About screen; what it shows is not part of this project. */
class AboutApplicationPresenter(state: PCState) : PCBasePresenter(state)
