package unnamed

import com.netease.bae.message.impl.meta.BodyInfo
import com.netease.cloudmusic.live.demo.sticker.eject.JBox2DImpl

/**
 * The filter of sticker mode 2: of the stickers of others, only the latest maxBalls stay in the
 * world.
 */
class EdgeShapeChecker : BodyInfoFilter {

    override fun matches(info: BodyInfo, flag: Int): Boolean {
        return flag - info.countFlag > JBox2DImpl.maxBalls
    }
}
