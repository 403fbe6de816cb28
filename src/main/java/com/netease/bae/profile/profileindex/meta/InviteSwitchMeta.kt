/*
 * Four invite on/off flags, all required, which the @JsonClass annotation has Moshi read and write
 * through InviteSwitchMetaJsonAdapter.
 */
package com.netease.bae.profile.profileindex.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteSwitchMeta(
    val pullNewOnline: Boolean,
    val inviteOffline: Boolean,
    val femaleInviteOffline: Boolean,
    val hasOldInvite: Boolean
) : KAbsModel()
