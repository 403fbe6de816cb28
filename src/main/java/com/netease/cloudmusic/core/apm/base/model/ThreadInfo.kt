package com.netease.cloudmusic.core.apm.base.model

import com.netease.cloudmusic.INoProguard

/**
 * The process's threads at one moment: their count, and their names when the count passed the
 * configured threshold.
 */
class ThreadInfo : INoProguard {
    var threadCount: Int = 0
    var threadList: List<String> = emptyList()
    var threadLimited: Int = 0
    var oid: String = ""
    var threadProcess: String? = null
}
