package unnamed

import com.netease.cloudmusic.live.hybrid.halfstyle.rawmeta.AnimRawMeta
import com.netease.cloudmusic.live.hybrid.halfstyle.rawmeta.AnimStartRawMeta

/**
 * Builds an animation meta from its start values (scale, opacity, direction) and duration.
 */
object AnimRawMetaFactory {

    fun create(scale: Float?, opacity: Float?, direction: String?, duration: Long?): AnimRawMeta {
        return AnimRawMeta(AnimStartRawMeta(scale, opacity, direction), duration)
    }
}
