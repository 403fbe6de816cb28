/*
 * Holds an optional view count and an optional list of avatar image URLs for Moshi serialization.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FemaleWelcome(
    val viewCount: Int?,
    val avatarImgUrls: List<String>?
) : INoProguard
