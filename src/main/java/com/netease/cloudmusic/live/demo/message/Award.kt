/*
 * Reward entry made of type, icon and count; AwardJsonAdapter reads and writes it as JSON.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Award(
        val type: String? = null,
        val icon: String? = null,
        val num: Int = 0
) : INoProguard
