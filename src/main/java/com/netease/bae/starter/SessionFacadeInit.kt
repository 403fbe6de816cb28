/*
 * Startup task, run in all process types, that calls SessionInitializer.registerSession.
 */
package com.netease.bae.starter

import com.netease.cloudmusic.core.data.SessionInitializer
import com.netease.init.InitTask
import unnamed.TabType

class SessionFacadeInit: InitTask() {
    override fun init() {
        SessionInitializer.registerSession()
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() {
        return "SessionFacadeInit"
    }
}
