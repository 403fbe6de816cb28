/*
 * Startup task that calls MonitorImpl.init() and then initDeviceIdAfterPermission() on the
 * resulting instance. Init must run first. Process types 5 and 18 skip it.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.monitor.impl.MonitorImpl
import com.netease.init.InitTask
import unnamed.TabType

/**
 * 初始化Monitor
 * deviceId 在授权之后初始化
 */
class MonitorInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return arrayListOf(5, 18)
    }

    override fun processType(): TabType = TabType.ALL

    override val name: String get() = "MonitorInit"

    override fun init() {
        MonitorImpl.init()
        MonitorImpl.getInstance().initDeviceIdAfterPermission()
    }

}
