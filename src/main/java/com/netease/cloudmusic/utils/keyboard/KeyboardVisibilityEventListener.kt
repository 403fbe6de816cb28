package com.netease.cloudmusic.utils.keyboard

/**
 * Told when the soft keyboard opens or closes, with its height in pixels (0 when closed).
 */
fun interface KeyboardVisibilityEventListener {
    fun onVisibilityChanged(isOpen: Boolean, heightPx: Int)
}
