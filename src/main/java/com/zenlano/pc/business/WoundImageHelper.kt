package com.zenlano.pc.business

/** The wound images that a sync sends and receives. */
class WoundImageHelper(val application: BusinessApplication, val repository: WoundImageRepository)
