package com.zenlano.pc.business.presenters.reports

import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.presenters.PCBasePresenter

/** The agent's time tracker report; what it shows is not part of this project. */
class TimeTrackerReportPresenter(state: PCState) : PCBasePresenter(state)
