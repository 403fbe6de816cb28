/*
 * Startup task that registers two services through ServiceFacade. NowActivityActionService is
 * registered under ActivityProvider and TopActivityManager under ITopActivityManager, and both are
 * built with StartupManager.application.
 */
package com.netease.bae.starter.all

import com.netease.appcommon.topactivity.ITopActivityManager
import com.netease.bae.TopActivityManager
import com.netease.cloudmusic.msgbar.NowActivityActionService
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.ActivityProvider
import unnamed.ServiceFacade
import unnamed.TabType

class NowActivityServiceInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return arrayListOf(5, 18)
    }

    override fun processType(): TabType = TabType.ALL

    override val needsPermission: Boolean get() {
        return true
    }

    override val name: String get() = "NowActivityServiceInit"

    override fun init() {
        // apply is used only to read application from StartupManager. Both registrations run at
        // once, in this order.
        StartupManager
            .apply {
                ServiceFacade.registerService(ActivityProvider::class.java, NowActivityActionService(application))
                ServiceFacade.registerService(ITopActivityManager::class.java, TopActivityManager(application))
            }
    }
}
