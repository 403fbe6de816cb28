package com.netease.cloudmusic.live.demo.chat.vm

import com.netease.cloudmusic.INoProguard

/**
 * 反刷屏导致的错误
 */
data class AntiSpam(
    var r: Int? = 0,
    var dr: Int? = 0,
    var t: Int? = 0
) : INoProguard
