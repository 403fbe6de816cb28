/*
 * Holds four optional colour strings for a room: gradient start and end, text and label.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.INoProguard

data class RoomColor(
        var startColor: String? = null,
        var endColor: String? = null,
        var textColor: String? = null,
        var labelColor: String? = null
) : INoProguard
