package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Mapper for avatar url. */
internal class AvatarUrlMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        val detail = input as RoomDetail?
        val roomInfo = detail?.roomInfo
        val icon = roomInfo?.icon
        // The two middle branches fall back to the creator's avatar URL; a non-empty icon is
        // returned as is.
        return when {
            detail == null -> ""
            roomInfo == null -> detail.creator.avatarImgUrl
            icon.isNullOrEmpty() -> detail.creator.avatarImgUrl
            else -> icon
        }
    }
}
