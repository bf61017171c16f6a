package com.zenlano.pc.business.presenters.demographics

import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.presenters.PCBasePresenter

/** The facilities search; the search is not part of this project. */
class FacilitiesSearchPresenter(state: PCState, browseMode: Boolean) : PCBasePresenter(state)
