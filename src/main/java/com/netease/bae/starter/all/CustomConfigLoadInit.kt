/*
 * Reads the "global#openTrimmer" boolean (default false) through SimilarConfigs and discards the
 * value, so the call's side effects are all that matter. It runs off the main thread, needs
 * permission, and skips process types 5, 17 and 18.
 */
package com.netease.bae.starter.all

import com.netease.init.InitTask
import unnamed.SimilarConfigs
import unnamed.TabType

/**
 * 线上配置的拉取
 *
 */
class CustomConfigLoadInit : InitTask() {


    override fun excludedProcessTypes(): List<Int?>? {
        return listOf( 5, 17, 18)
    }

    override fun init() {
        SimilarConfigs.getBoolean("global#openTrimmer", false)
    }

    override val needsPermission: Boolean get() {
        return true
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val isMainThreadTask: Boolean
        get() = false

    override val name: String get() {
        return "CustomConfigLoadInit"
    }
}
