/*
 * Room creation result: a nullable room number and upgrade value, both null by default.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateRoom(var liveRoomNo: Long? = null, var upgrade: Int? = null): INoProguard
