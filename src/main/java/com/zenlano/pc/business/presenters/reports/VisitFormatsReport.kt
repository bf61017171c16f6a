package com.zenlano.pc.business.presenters.reports

import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.presenters.PCBasePresenter

/** The visit formats report; what it shows is not part of this project. */
class VisitFormatsReport(state: PCState) : PCBasePresenter(state)
