package com.zenlano.pc.business.presenters

import com.zenlano.pc.business.PCState

/** The teaching guides; what they show is not part of this project. */
class TeachingGuidesPresenter(state: PCState) : PCBasePresenter(state)
