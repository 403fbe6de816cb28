package unnamed

import com.netease.play.player.push.ICloudMusicLive

/**
 * Both constructor parameters are optional and default to null.
 */
class LiveNoticeParams(
    val level: Float? = null,
    val type: ICloudMusicLive.LiveType? = null
) {
    val description: String? = null

    val title: String? = null
}
