package com.netease.appcommon.browser

import java.io.Serializable

/**
 * Where the tapped picture sits on the screen (its size and its top-left corner), so that the
 * image browser opens from it.
 */
data class ImageLocation(
    val width: Int,
    val height: Int,
    val localX: Int,
    val localY: Int
) : Serializable
