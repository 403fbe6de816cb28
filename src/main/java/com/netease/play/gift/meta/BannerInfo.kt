/*
 * Serializable banner data: an image, a display flag and a url, defaulting to empty or false.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class BannerInfo(
    var image: String = "",
    var display: Boolean = false,
    var url: String = ""
) : INoProguard, Serializable
