package com.netease.cloudmusic.core.publish.monitor

import com.netease.cloudmusic.INoProguard

/**
 * One failed resource upload of a publish task: the failure code and the file's size.
 */
data class PublishMonitorFile(
    val code: Int,
    val size: Long = 0
) : INoProguard
