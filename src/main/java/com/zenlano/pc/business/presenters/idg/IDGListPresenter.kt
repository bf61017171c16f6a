package com.zenlano.pc.business.presenters.idg

import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.SwiftIntegrationModel
import com.zenlano.pc.business.presenters.PCBasePresenter

/** The IDG meetings; what they show is not part of this project. */
class IDGListPresenter(state: PCState, val swiftIntegrationModel: SwiftIntegrationModel) : PCBasePresenter(state)
