package com.netease.cloudmusic.live.demo.sync.vm

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/** How many seconds until the room's circle info is asked for again; 0 or less stops asking. */
@JsonClass(generateAdapter = true)
class Circle(val circle: Int = 0) : INoProguard
