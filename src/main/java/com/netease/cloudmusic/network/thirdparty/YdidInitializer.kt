/*
 * Gates the NEDevice SDK start-up. init goes ahead only when all of these hold: it runs in the
 * main process, privacy consent is given, no start has succeeded yet, and the
 * "network#fingerprintSdkConfig" remote entry sets enableYDID. It then runs NeDeviceInitTask,
 * whose success sets initStarted so that repeated init calls do nothing.
 */
package com.netease.cloudmusic.network.thirdparty

import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.network.cookie.store.AbsCookieStore
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.PrivacyPolicyHelper
import unnamed.ServiceFacade

// 仅当远程配置 enableYDID 为 true 时初始化 NEDevice
object YdidInitializer {
    private var ydidEnabled = false
    private var cookieStore: AbsCookieStore? = null
    val initStarted = AtomicBoolean(false)

    /**
     * Catches any Throwable, prints its stack trace and returns null, so an SDK failure never
     * reaches callers of init.
     */
    private inline fun <T> runSafely(block: () -> T): T? {
        return try {
            block()
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }

    fun init(cookieStore: AbsCookieStore) {
        if (!ApplicationWrapper.getInstance().isMainProcess()) return
        // Only a successful task sets initStarted, so after a failed attempt a later call can try
        // again.
        if (initStarted.get() || !PrivacyPolicyHelper.isPrivacyChecked()) return

        val customConfig = ServiceFacade.getService(ICustomConfig::class.java)
        val config: JSONObject? = customConfig?.getMainAppCustomConfig(JSONObject(), "network#fingerprintSdkConfig")
        // A missing config service, entry or key gives false, and the SDK is not started.
        ydidEnabled = config?.getBoolean("enableYDID") ?: false
        if (!ydidEnabled) return
        this.cookieStore = cookieStore
        initNeDevice()
    }

    private fun initNeDevice() {
        runSafely<Unit> { NeDeviceInitTask.instance.invoke() }
    }
}
