package com.netease.cloudmusic.core.apm.base.model

import com.netease.cloudmusic.INoProguard

/**
 * The device's memory in KB: total, available, the available share in percent, the low-memory
 * threshold and whether the system is low on memory.
 */
class SysMemInfo : INoProguard {
    var totalMemInKb: Int = 0
    var availableMemInKb: Int = 0
    var availableRate: Int = 0
    var threshold: Int = 0
    var lowMemory: Boolean = false
}
