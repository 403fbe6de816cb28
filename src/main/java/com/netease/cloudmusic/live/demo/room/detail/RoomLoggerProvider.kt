/*
 * Builds a new ViewModelLoader bound to the RoomViewModelBinder class each time it is invoked.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.live.demo.room.RoomViewModelBinder
import unnamed.ViewModelLoader

/** Provides a [ViewModelLoader] for [RoomViewModelBinder]. */
internal object RoomLoggerProvider: () -> ViewModelLoader {
    override fun invoke(): ViewModelLoader {
        // Only the class is passed; no binder instance is created here.
        return ViewModelLoader(RoomViewModelBinder::class.java)
    }
}
