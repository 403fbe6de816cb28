/*
 * Moshi-parsed live status of a user: their room, whether they hold a mic seat, and their profile,
 * each defaulting to empty.
 */
package com.netease.bae.profile.person.vm

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInLivingInfo(
    var roomInfo: MyRoom? = null, // 用户的房间信息
    var userOnPos: Boolean = false, // 用户在房间麦位上？
    var userDto: Profile? = null
) : INoProguard
