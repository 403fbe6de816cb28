package com.netease.bae.starter.all

import com.netease.cloudmusic.core.apm.APMTrackerImpl
import com.netease.init.InitTask
import com.netease.init.StartupManager

/**
 * Starts the page performance tracker and registers it as IAPMTracker.
 */
class ApmInit : InitTask() {

    override fun init() {
        APMTrackerImpl.init(StartupManager.application)
    }

    override val name: String get() = "ApmInit"
}
