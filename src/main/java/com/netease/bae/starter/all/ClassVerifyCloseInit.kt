package com.netease.bae.starter.all

import com.netease.init.InitTask
import unnamed.InitializerLogger

/**
 * Switching off ART's class verification needs a native hook that is not part of this build, so
 * this step only records that verification stays on.
 */
class ClassVerifyCloseInit : InitTask() {

    override fun init() {
        InitializerLogger.logInfo("class verification stays on")
    }

    override val name: String get() = "ClassVerifyCloseInit"
}
