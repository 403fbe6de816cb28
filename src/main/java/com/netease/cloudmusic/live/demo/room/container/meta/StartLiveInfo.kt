package com.netease.cloudmusic.live.demo.room.container.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

/**
 * 开播信息
 */
class StartLiveInfo(
    var pushUrl: String
) : Serializable, INoProguard
