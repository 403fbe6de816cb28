package com.netease.bae.starter.app

import com.netease.init.InitTask
import unnamed.FloatingWindowManager
import unnamed.TabType

/**
 * 小窗初始化
 */
class FloatingWindowInit : InitTask() {

    override fun init() {
        FloatingWindowManager.registerFloatingWindow()
    }

    /**
     * Not run in the listed process types, across every tab scope.
     */
    override fun excludedProcessTypes(): List<Int?>? =
        listOf(2, 5, 17, 18)

    override fun processType(): TabType = TabType.ALL

    override val name: String get() = "FloatingWindowInit"
}
