/*
 * Makes BoxConfigManager the GiftConfigProvider in ServiceLocator and then calls its boxConfig. It
 * runs off the main thread, with process types 2, 5, 17 and 18 left out.
 */
package com.netease.bae.starter.all

import com.netease.heatup.gift.impl.box.BoxConfigManager
import com.netease.init.InitTask
import unnamed.GiftConfigProvider
import unnamed.ServiceLocator
import unnamed.TabType

/**
 * 礼物相关
 *
 */
class GiftViewerInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            2,
            17,
            18
        )
    }

    override fun init() {
        ServiceLocator.registerService(
            GiftConfigProvider::class.java, BoxConfigManager)
        // BoxConfigManager is passed as a value without construction, so the provider just
        // registered and the object called here are the same instance.
        BoxConfigManager.boxConfig()
    }

    override val isMainThreadTask: Boolean
        get() = false

    override fun processType(): TabType {
        return TabType.ALL
    }
}
