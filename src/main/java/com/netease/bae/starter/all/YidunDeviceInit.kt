/*
 * Initialises the device-fingerprint SDK during startup, then requests a token with
 * handleTokenResult as the callback. On a 200 or 201 result the token is stored in preferences
 * under "token". Every result is logged to Monitor with a success flag and the code. Monitor is
 * looked up lazily on first use, and it gets a sampler for the event if none is set.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.monitor.Monitor
import com.netease.init.InitTask
import com.netease.init.StartupManager
import com.netease.mobsec.xs.NTESCSDevice
import com.netease.mobsec.xs.network.Result
import unnamed.PreferenceProvider
import unnamed.PreferenceStore4
import unnamed.RandomSampler
import unnamed.ServiceLocator
import unnamed.TabType

class YidunDeviceInit : InitTask() {

    /**
     * Kotlin's default lazy is synchronized. The ServiceLocator lookup is deferred until monitor
     * is first read in handleTokenResult.
     */
    private val monitorLazy = lazy(MonitorProvider)

    private val monitor by monitorLazy

    override fun init() {
        //易盾设备指纹
        NTESCSDevice.get().initV2(
            StartupManager.application,
            "YOUR_YIDUN_PRODUCT_ID"
        )
        NTESCSDevice.get().getToken(::handleTokenResult)
    }

    override val needsPermission: Boolean
        get() = false

    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(
            5,
            17,
            18,
        )
    }

    override fun processType(): TabType = TabType.ALL

    private fun handleTokenResult(result: Result) {
        // Only codes 200 and 201 count as success. Any other code, e.g. 500, logs success 0 and
        // stores nothing, so any earlier stored token stays in place.
        if (result.code == 200 || result.code == 201) {
            PreferenceProvider.putString("token", result.token).apply()
            monitor.log(
                "yidunDeviceToken",
                mapOf("success" to 1, "code" to result.code)
            )
        } else {
            monitor.log(
                "yidunDeviceToken",
                mapOf("success" to 0, "code" to result.code)
            )
        }
    }

    private object MonitorProvider : () -> Monitor {
        override fun invoke(): Monitor {
            val m = ServiceLocator.getService(Monitor::class.java)
            // A sampler is installed only when none is registered for the event, so one set
            // elsewhere is kept.
            if (m.getSampler("yidunDeviceToken") == null) {
                m.setSampler("yidunDeviceToken", RandomSampler(1.0))
            }
            return m
        }
    }
}
