/*
 * Result of the user playing-info call: whether the user is on a seat, plus an optional room and
 * profile, each defaulting to false or null.
 */
package com.netease.cloudmusic.live.demo.mic

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.live.demo.liveroom.meta.MyRoom

data class UserInMicInfo(
    var userOnPos: Boolean = false,
    var roomInfo: MyRoom? = null,
    var userDto: Profile? = null,
) : KAbsModel()
