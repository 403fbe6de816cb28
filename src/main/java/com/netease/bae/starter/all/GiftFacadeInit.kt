/*
 * Registers the gift services in two steps: GiftServiceInitializer first receives the application,
 * then a GiftRemoteServiceImpl is registered as IGiftRemoteService. In the main process the task
 * reports priority 1; elsewhere it keeps the InitTask default. Process types 5, 17 and 18 are left
 * out.
 */
package com.netease.bae.starter.all

import com.netease.heatup.gift.impl.GiftRemoteServiceImpl
import com.netease.heatup.gift.service.IGiftRemoteService
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.GiftServiceInitializer
import unnamed.ProcessUtils2
import unnamed.ServiceFacade
import unnamed.TabType

/**
 * 礼物初始化
 *
 */
class GiftFacadeInit : InitTask() {
    override fun priority(): Int {
        return if (ProcessUtils2.isMainProcess()) {
            1
        } else {
            super.priority()
        }
    }

    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            17,
            18
        )
    }

    override fun init() {
        val application = StartupManager.application
        GiftServiceInitializer.registerService(application)
        // A single instance is registered here, unlike the provider lambdas that DressManagerInit
        // and FlutterServiceInit hand to the same facade.
        ServiceFacade.registerService(IGiftRemoteService::class.java, GiftRemoteServiceImpl())
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() {
        return "GiftFacadeInit"
    }

}
