package com.netease.bae.starter

import com.netease.init.InitTask
import unnamed.CacheDirs
import unnamed.TabType

/**
 * Lays out the app's work folders (CacheDirs) before the tasks that write under them.
 */
class WorkPathInit : InitTask() {

    override fun init() {
        CacheDirs.getDirPath("Cache")
    }

    override fun processType(): TabType = TabType.ALL

    override val name: String get() = "WorkPathInit"
}
