/*
 * Holds text and width, both mutable, plus the fix and showSuffix flags; width defaults to 0.
 */
package com.netease.cloudmusic.utils

class EllipsizeText(
    val fix: Boolean,
    var text: String,
    var width: Int = 0,
    var showSuffix: Boolean = false
)
