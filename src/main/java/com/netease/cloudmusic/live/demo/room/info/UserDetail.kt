/*
 * Holds one user's profile together with optional admin data and cottage info; it is the single
 * value UserDetailDataSource emits for a room.
 */
package com.netease.cloudmusic.live.demo.room.info

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.live.demo.room.info.cpcottage.CpCottageInfoMeta
import com.netease.cloudmusic.live.demo.room.onlineList.Admin

data class UserDetail(
    val profile: Profile,
    val admin: Admin? = null,
    val cpCottageInfo: CpCottageInfoMeta? = null,
) : INoProguard
