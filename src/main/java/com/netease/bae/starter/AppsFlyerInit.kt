package com.netease.bae.starter

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.init.InitTask
import com.netease.init.StartupManager

/**
 * Sets up the attribution SDK. The media source of the install is kept in the "appsflyer"
 * preferences, where login and the channel cookie read it.
 */
class AppsFlyerInit : InitTask() {

    override fun init() {
        AppsFlyerLib.getInstance().init("", ConversionListener, StartupManager.application)
    }

    override val name: String get() = "AppsFlyerInit"

    private object ConversionListener : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
            val mediaSource = data?.get("media_source")?.toString() ?: return
            CommonPreferenceUtils.getPreference("appsflyer").edit().putString("media_source", mediaSource).apply()
        }

        override fun onConversionDataFail(error: String?) {}

        override fun onAppOpenAttribution(data: MutableMap<String, String>?) {}

        override fun onAttributionFailure(error: String?) {}
    }
}
