package com.netease.cloudmusic.msgbar

import com.netease.cloudmusic.INoProguard

/**
 * @Description: 解析后的数据&展示的数据
 */
data class DecodeResult<T>(
    val data: T,
    val showingContent: CharSequence,
    var scheduleTime: Long = 0
) : INoProguard
