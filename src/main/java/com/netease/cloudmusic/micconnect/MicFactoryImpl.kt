/*
 * Implements MicFactory through MicManager.getInstance(): get applies the room type, online flag
 * and RTC config via config before returning that manager, and getCurrent reports its
 * currentChannel.
 */
package com.netease.cloudmusic.micconnect

import com.netease.cloudmusic.imicconnect.IMicInterface
import com.netease.cloudmusic.imicconnect.MicFactory
import unnamed.LiveRoomType
import unnamed.RtcConfig
import unnamed.StatusCallback

class MicFactoryImpl : MicFactory {
    override fun get(
        channel: LiveRoomType,
        isOnline: Boolean,
        config: RtcConfig?,
        statusCallback: StatusCallback?
    ): IMicInterface {
        return MicManager.getInstance().apply {
            config(channel, isOnline, config)
        }
    }

    override fun getCurrent(): LiveRoomType? {
        return MicManager.getInstance().currentChannel
    }
}
