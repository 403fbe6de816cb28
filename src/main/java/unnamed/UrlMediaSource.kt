/*
 * Exposes a raw URL through VideoMetaData with fixed answers. getCodec returns the URL, rotation
 * is always 90 degrees, and resolution is always null.
 */
package unnamed

import android.view.Surface

/**
 * 直接传递播放的url参数,不对播放源做处理
 */
class UrlMediaSource(private val url: String, private val replay: Boolean = false) : VideoMetaData {
    override fun getCodec(): String {
        return url
    }

    override fun getRotation(): Int {
        return Surface.ROTATION_90
    }

    override fun getResolution(): Pair2<Int, Int>? {
        return null
    }

    override fun clear() {
    }

    override fun isAudioOnly(): Boolean {
        // isAudioOnly reports the replay flag.
        return replay
    }
}
