/*
 * Wraps the list of rooms read from JSON, which is empty when the key is absent.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyRoomData(
    var rooms: List<MyRoom> = emptyList()
) : INoProguard
