/*
 * Holds the rooms list; an absent key leaves it empty, while an explicit JSON null sets it to
 * null.
 */
package com.netease.bae.profile.person.vm

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyRoomData(
    var rooms: List<MyRoom>? = emptyList()
) : INoProguard
