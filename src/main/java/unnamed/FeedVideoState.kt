/*
 * Serializable holder for a feed video's mute and autoplay flags and its metadata.
 */
package unnamed

import com.netease.appcommon.browser.FeedVideoMeta
import java.io.Serializable

class FeedVideoState : Serializable {
    var muted: Boolean = false

    var autoPlay: Boolean = false

    var videoMeta: FeedVideoMeta? = null
}
