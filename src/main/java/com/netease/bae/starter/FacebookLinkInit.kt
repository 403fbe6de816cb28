/*
 * Startup task that needs no permission and passes the startup application to
 * FacebookDeepLinkHandler.init, which sets up Facebook deep-link handling.
 */
package com.netease.bae.starter

import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.FacebookDeepLinkHandler

class FacebookLinkInit: InitTask() {

    override fun init() {
        val application = StartupManager.application
        FacebookDeepLinkHandler.init(application)
    }

    override val needsPermission: Boolean get() {
        return false
    }

    override val name: String get() {
        return "FacebookLinkInit"
    }
}
