package com.zenlano.pc.business.presenters.nonvisit

import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.presenters.PCBasePresenter

/** The agent's non-visit time; what it records is not part of this project. */
class NonVisitTimePresenter(state: PCState) : PCBasePresenter(state)
