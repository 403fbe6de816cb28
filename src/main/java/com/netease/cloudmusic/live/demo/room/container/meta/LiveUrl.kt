package com.netease.cloudmusic.live.demo.room.container.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

/**
 * Holds the pull URL that EnterRequest.create copies into url.
 */
class LiveUrl(
    val httpPullUrl: String = ""
) : Serializable, INoProguard
