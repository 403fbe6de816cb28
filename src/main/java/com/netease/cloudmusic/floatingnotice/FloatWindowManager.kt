package com.netease.cloudmusic.floatingnotice

/**
 * The window that shows one floating notice of type T at a time.
 */
interface FloatWindowManager<T> {
    fun isShowing(): Boolean

    fun show(data: T)

    fun dismiss()
}
