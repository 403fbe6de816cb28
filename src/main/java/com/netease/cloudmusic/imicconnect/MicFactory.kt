/*
 * Declares how callers get an IMicInterface for a LiveRoomType and read the current room type.
 */
package com.netease.cloudmusic.imicconnect

import androidx.annotation.MainThread
import com.netease.cloudmusic.INoProguard
import unnamed.LiveRoomType
import unnamed.RtcConfig
import unnamed.StatusCallback

/**
 * The get operator is annotated MainThread, so it must be called on the main thread, using the
 * factory[channel, isOnline, config, callback] form.
 */
interface MicFactory : INoProguard {

    /**
     * The return type is nullable, so callers must handle null.
     */
    fun getCurrent(): LiveRoomType?

    @MainThread
    operator fun get(
        channel: LiveRoomType,
        isOnline: Boolean,
        config: RtcConfig?,
        statusCallback: StatusCallback?
    ): IMicInterface
}
