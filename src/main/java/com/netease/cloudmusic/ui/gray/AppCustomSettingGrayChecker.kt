/*
 * Holds a ColorSetting read from the ICustomConfig service under appKey and configKey, and
 * notifies registered callbacks when it changes. The constructor registers a receiver for the
 * custom-config-change broadcast. On each broadcast, the receiver reloads the setting through
 * getSetting and merges it into the current setting with copyFrom. It calls invokeCallback only
 * when setting is non-null and copyFrom returns true.
 */
package com.netease.cloudmusic.ui.gray

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig

import unnamed.CallbackHolder
import unnamed.ServiceFacade

open class AppCustomSettingGrayChecker @JvmOverloads constructor(
    app: Application,
    private val appKey: String,
    private val configKey: String,
    firstAsyncLoad: Boolean = true,
) : CallbackHolder() {
    private var setting: ColorSetting? = null
    /**
     * The constructor flag chooses between the two load-state constants.
     */
    private var loadState = if (firstAsyncLoad) LOAD_LOAD_NOT else LOAD_LOAD_SYNC

    init {
        // Any registration failure is swallowed, leaving the checker without broadcast updates.
        try {
            app.registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action == "com.netease.cloudmusic.action.CUSTOM_CONFIG_CHANGE") {
                        val newSetting = getSetting()
                        if (setting?.copyFrom(newSetting) == true) {
                            invokeCallback()
                        }
                    }
                }
            }, IntentFilter("com.netease.cloudmusic.action.CUSTOM_CONFIG_CHANGE"))
        } catch (e: Throwable) {
        }
    }

    /**
     * Any failure, or a null conversion result, falls back to a default ColorSetting, so callers
     * always get an object.
     */
    private fun getSetting(): ColorSetting = try {
        ServiceFacade.getService(ICustomConfig::class.java)
                .getAppCustomConfig(appKey, JSONObject(), configKey)
                .toJavaObject(ColorSetting::class.java) ?: ColorSetting()
    } catch (e: Throwable) {
        e.printStackTrace()
        ColorSetting()
    }

    companion object {
        private const val LOAD_LOAD_NOT = 1
        private const val LOAD_LOAD_SYNC = 3
    }
}
