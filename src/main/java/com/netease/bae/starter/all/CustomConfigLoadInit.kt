package com.netease.bae.starter.all

import com.netease.init.InitTask
import unnamed.SimilarConfigs
import unnamed.TabType

/**
 * 线上配置的拉取
 *
 */
class CustomConfigLoadInit : InitTask() {


    override fun processTypes(): List<Int> {
        return listOf( 5, 17, 18)
    }

    override fun init() {
        // The returned value is ignored; only the call itself matters here. False is the default
        // if the key is absent.
        SimilarConfigs.getBoolean("global#openTrimmer", false)
    }

    override fun isCritical(): Boolean {
        return true
    }

    override fun scope(): TabType {
        return TabType.ALL
    }

    /**
     * Declared to run off the main thread.
     */
    override val isMainThread: Boolean
        get() = false

    override fun name(): String {
        return "CustomConfigLoadInit"
    }
}
