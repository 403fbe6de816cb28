/*
 * Immutable bundle of title, subtitle, live room number and avatar URL, built by
 * CpInviteMessage.toMeta.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.common.framework.KAbsModel

data class CpDialogData(
    val title: String,
    val subTitle: String,
    val liveRoomNo: Long,
    val avatarUrl: String //头像地址
) : KAbsModel()
