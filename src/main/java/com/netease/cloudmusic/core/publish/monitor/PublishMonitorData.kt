package com.netease.cloudmusic.core.publish.monitor

import com.netease.cloudmusic.INoProguard

/**
 * 整体数据
 */
data class PublishMonitorData(
    val ts: PublishMonitorTs = PublishMonitorTs(),
    val resTs: MutableMap<String, PublishMonitorTs> = LinkedHashMap(),
    val apiInvokeTs: PublishMonitorTs = PublishMonitorTs(),
    val uploadFailure: MutableMap<String, PublishMonitorFile> = HashMap(),
    var resCount: Int = 0,
    var apiInvokeCode: Int = 0
) : INoProguard
