/*
 * Sets up Timber logging during startup in each process outside the excluded type. Debug builds
 * also plant Timber's DebugTree, which writes to logcat. Every build plants a LogFileTree
 * configured with this process's pid, its process name and the "Log" cache directory.
 */
package com.netease.bae.starter.all

import android.os.Process
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.AppUtils
import com.netease.init.InitTask
import com.netease.live.im.recall.logcommand.LogFileTree
import timber.log.Timber
import unnamed.CacheDirs
import unnamed.LogConfig
import unnamed.TabType

internal class TimberInit: InitTask(){
    override val name = "TimberInit"
    override fun excludedProcessTypes(): List<Int?>? = listOf(
        5
    )

    override fun processType(): TabType = TabType.ALL

    override fun init() {
        if (AppUtils.isAppDebug()) {
            Timber.plant(Timber.DebugTree())
        }
        // Timber sends each log call to every planted tree, so debug builds write each message to
        // both trees.
        Timber.plant(
            LogFileTree(
                LogConfig(
                    "bae", Process.myPid(), ApplicationWrapper.getInstance().getCurrentProcessName(), CacheDirs.getDirPath(
                        "Log"
                    )
                )
            )
        )
    }
}
