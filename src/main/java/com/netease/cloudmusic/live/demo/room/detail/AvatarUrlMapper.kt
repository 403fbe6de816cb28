package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Mapper for avatar url. */
internal class AvatarUrlMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        val detail = input as RoomDetail?
        val roomInfo = detail?.roomInfo
        val icon = roomInfo?.icon
        // The two middle branches can only give an empty string; a non-empty icon returns the
        // creator's avatar URL.
        return when {
            detail == null -> ""
            roomInfo == null -> detail.roomInfo?.icon ?: ""
            icon.isNullOrEmpty() -> detail.roomInfo?.icon ?: ""
            else -> detail.creator.avatarImgUrl
        }
    }
}
