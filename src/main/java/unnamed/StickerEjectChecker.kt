/*
 * Matches when the count exceeds JBox2DImpl.maxBodyCount and is at least that far past the body's
 * countFlag; for example, with max 10, count 25 and body 15, it matches.
 */
package unnamed

import com.netease.bae.message.impl.meta.BodyInfo
import com.netease.cloudmusic.live.demo.sticker.eject.JBox2DImpl

class StickerEjectChecker: BodyInfoFilter {

    override fun matches(bodyInfo: BodyInfo, countFlag: Int): Boolean {
        return countFlag > JBox2DImpl.maxBodyCount && countFlag - bodyInfo.countFlag >= JBox2DImpl.maxBodyCount
    }
}
