/*
 * Open implementation of the event-notify listener whose callback does nothing, for subclasses to
 * override.
 */
package unnamed

import com.netease.cloudmusic.media.live.CloudMusicLive

open class LiveEventNotifier : Callback4, CloudMusicLive.OnEventNotifyListener {
    override fun onEventNotify(event: Int, arg1: Int, arg2: Int, data: Any?) {
    }
}
