package com.netease.bae.starter.app

import com.netease.init.InitTask
import unnamed.FloatingWindowManager
import unnamed.TabType

/**
 * 小窗初始化
 */
class FloatingWindowInit : InitTask() {

    override fun init() {
        FloatingWindowManager.init()
    }

    /**
     * Limits this task to the listed type codes, across every tab scope.
     */
    override fun targetTypes(): List<Int> =
        listOf(2, 5, 17, 18)

    override fun targetScope(): TabType = TabType.ALL

    override fun taskName(): String = "FloatingWindowInit"
}
