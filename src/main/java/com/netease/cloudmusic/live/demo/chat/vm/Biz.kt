package com.netease.cloudmusic.live.demo.chat.vm

import com.netease.cloudmusic.INoProguard

/**
 * 业务错误
 */
data class Biz(
    val bizResponseCode: Int? = 0,
) : INoProguard
