package com.netease.cloudmusic.live.demo.chat.vm

import com.netease.cloudmusic.INoProguard

/**
 * 反作弊策略导致的错误
 */
data class AntiCheat(
    var s: Int? = 0,
    var t: Int? = 0
) : INoProguard
