/*
 * Moshi-parsed room, seat flag and profile for a user; each field has a default, so any may be
 * absent.
 */
package com.netease.bae.message.impl.detail.repo

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInLivingInfo(
    var roomInfo: MyRoom? = null,
    var userOnPos: Boolean = false,
    var userDto: Profile? = null
): INoProguard
