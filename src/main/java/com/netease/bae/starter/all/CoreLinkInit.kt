package com.netease.bae.starter.all

import com.netease.init.InitTask
import unnamed.InitializerLogger

/**
 * The core-link tracing SDK is not part of this build; this step only records that it is off.
 */
class CoreLinkInit : InitTask() {

    override fun init() {
        InitializerLogger.logInfo("core link tracing is off")
    }

    override val name: String get() = "CoreLinkInit"
}
