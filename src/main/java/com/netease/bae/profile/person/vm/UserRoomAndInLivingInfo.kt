/*
 * Pairs a user's live status with their own room; either may be null.
 */
package com.netease.bae.profile.person.vm

import com.netease.cloudmusic.INoProguard

data class UserRoomAndInLivingInfo(
    var livingInfo: UserInLivingInfo? = null,
    var myRoom: MyRoom? = null // 用户自己的房间信息
) : INoProguard
