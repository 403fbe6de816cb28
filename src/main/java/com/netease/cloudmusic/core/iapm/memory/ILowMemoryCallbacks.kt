package com.netease.cloudmusic.core.iapm.memory

/** Told when the app runs low on memory, with the trim level. */
fun interface ILowMemoryCallbacks {
    fun onLowMemory(level: Int)
}
