/*
 * Pairs with AppsFlyerInit: that task calls init on the AppsFlyerLib singleton, and this one calls
 * start on it.
 */
package com.netease.bae.starter

import com.appsflyer.AppsFlyerLib
import com.netease.init.InitTask
import com.netease.init.StartupManager

/**
 * Starts attribution reporting, once launch permission is settled.
 */
class AppsFlyerInitWithPermission : InitTask() {

    override val needsPermission: Boolean get() = true

    override fun init() {
        AppsFlyerLib.getInstance().start(StartupManager.application)
    }

    override val name: String get() = "AppsFlyerInitWithPermission"
}
