/*
 * Startup task, limited to the main process with priority 1 and needing permission, that sets up
 * RecallManager. It passes a map of local directory paths and an upload config. The work runs in a
 * coroutine on ioDispatcherCpu() after a three-second delay, so init() returns straight away.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.corelog.LogWrapper
import com.netease.init.InitTask
import com.netease.live.im.recall.RecallManager
import com.netease.live.im.recall.upload.RecallUploadConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CacheDirs
import unnamed.GlobalCoroutineScope
import unnamed.TabType
import unnamed.UploadEndpoints
import unnamed.UploadType
import unnamed.ioDispatcherCpu

class RecallInitTask : InitTask() {

    override val needsPermission: Boolean get() {
        return true
    }

    override fun processType(): TabType {
        return TabType.MAIN
    }

    override fun priority(): Int {
        return 1
    }

    override fun init() {
        GlobalCoroutineScope.launch(ioDispatcherCpu()) {
            // 1000L * 3 is a 3000 ms wait before any directory lookup.
            delay(1000L * 3)
            val uploadEndpoints = UploadEndpoints.current()
            val map = mutableMapOf<String, Any>()
            // Each key maps to a cache directory path. The "log" key reads the directory named
            // "Log", with a capital L.
            map["nim"] = CacheDirs.getDirPath("nim")
            map["oom"] = CacheDirs.getDirPath("oom")
            map["log"] = CacheDirs.getDirPath("Log")
            map["diagnose"] = CacheDirs.getDirPath("diagnose")
            map["agora"] = CacheDirs.getDirPath("agora")
            val onlineLog = LogWrapper.getBaseLogDir()
            // onlinelog is added only when getBaseLogDir() returns a non-empty path. A null or ""
            // result leaves the key out.
            if (!onlineLog.isNullOrEmpty()) {
                map["onlinelog"] = onlineLog
            }
            // The config always uses UploadType.ABROAD. Type, bucket and biz key come from the
            // endpoints read at the start of this coroutine.
            RecallManager.getInstance().initWithUploadConfig(map, RecallUploadConfig(
                UploadType.ABROAD, uploadEndpoints.type, uploadEndpoints.bucket, uploadEndpoints.bizKey))
        }
    }
}
