package com.netease.bae.starter.all

import com.netease.cloudmusic.core.activitytrimmer.ActivityTrimmer
import com.netease.init.InitTask
import com.netease.init.StartupManager

/**
 * Installs the activity trimmer, which finishes piled-up copies of one screen.
 */
class ActivityTrimmerInit : InitTask() {

    override fun init() {
        ActivityTrimmer.install(StartupManager.application)
    }

    override val name: String get() = "ActivityTrimmerInit"
}
