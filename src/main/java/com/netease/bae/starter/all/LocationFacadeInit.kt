/*
 * Sets the location SDK's privacy flags for the application and then initialises LocationFacade.
 * Process types 5, 17 and 18 skip the task.
 */
package com.netease.bae.starter.all

import com.amap.api.location.AMapLocationClient
import com.netease.cloudmusic.core.location.LocationFacade
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.TabType

/**
 * 高德地图 Facade 初始化
 *
 */
class LocationFacadeInit : InitTask() {

    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            17,
            18
        )
    }

    override fun init() {
        val application = StartupManager.application
        // 隐私协议声明和同意
        AMapLocationClient.updatePrivacyShow(application, true, true);
        // Both privacy calls run before LocationFacade.init, with their flags fixed to true in
        // code rather than taken from any user choice here.
        AMapLocationClient.updatePrivacyAgree(application, true);

        LocationFacade.init()
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() {
        return "LocationFacadeInit"
    }
}
