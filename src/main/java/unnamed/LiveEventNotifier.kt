package unnamed

import com.netease.play.player.push.ICloudMusicLive

/**
 * The empty onEventNotify lets subclasses override only what they need.
 */
open class LiveEventNotifier : Callback4, ICloudMusicLive.OnEventNotifyListener {
    override fun onEventNotify(event: Int, arg1: Int, arg2: Int, data: Any?) {
    }
}
