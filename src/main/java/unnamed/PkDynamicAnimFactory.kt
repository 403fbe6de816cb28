/*
 * Turns a PK dynamic animation message into a DynamicPkFight animation with a fixed type and the
 * soldier's dynamic image URL.
 */
package unnamed

import com.netease.cloudmusic.live.demo.chat.message.PkDynamicAnimMessage
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicPkFight
import com.netease.play.gift.queue.dynamic.DynamicAnim

class PkDynamicAnimFactory : DynamicAnimFactory2<PkDynamicAnimMessage> {

    override fun createAnim(message: PkDynamicAnimMessage): DynamicAnim<PkDynamicAnimMessage> {
        val mSoldier = message.mSoldier
        val pkDynamicAnim = DynamicPkFight(message)
        pkDynamicAnim.type = 6
        // The URL is null when the message has no soldier, army image URL or dynamic image.
        pkDynamicAnim.url = mSoldier?.armyImgUrl?.dynamicImg
        return pkDynamicAnim
    }
}
