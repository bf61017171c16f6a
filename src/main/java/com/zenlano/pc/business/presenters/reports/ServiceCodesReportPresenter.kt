package com.zenlano.pc.business.presenters.reports

import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.presenters.PCBasePresenter

/** The service codes report; what it shows is not part of this project. */
class ServiceCodesReportPresenter(state: PCState) : PCBasePresenter(state)
