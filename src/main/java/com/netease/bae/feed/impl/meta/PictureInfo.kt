package com.netease.bae.feed.impl.meta

import java.io.Serializable

/**
 * One picture of a post: its url and its size in pixels.
 */
data class PictureInfo(val url: String?) : Serializable {
    var width: Int = 0
    var height: Int = 0

    /**
     * Wider than high.
     */
    fun isLand(): Boolean = width > height

    fun isSquare(): Boolean = width == height
}
