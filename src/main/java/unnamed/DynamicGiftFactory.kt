/*
 * Builds a dynamic gift animation entry from a gift message by copying the chosen material file's
 * type, url, md5 and bottom offset, together with the gift name and count.
 */
package unnamed

import com.netease.bae.message.impl.gift.queue.dynamic.DynamicGift
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.play.gift.queue.dynamic.DynamicAnim

class DynamicGiftFactory {
    fun createDynamicAnim(msg: GiftMessage): DynamicAnim<GiftMessage> {
        val dg = DynamicGift(msg)
        val gift = msg.gift
        val isBatch = msg.isBatch
        // Batch sends read the material from batchInfo and single sends from the gift's
        // basicResource. If either is missing, the fallbacks below are used: type 0, empty url and
        // md5, and bottom 0f.
        val mf = if (isBatch) msg.batchInfo?.commonMaterialFile else gift.basicResource?.commonMaterialFile
        dg.type = mf?.type?: 0
        dg.url = mf?.url ?: ""
        dg.md5 = mf?.md5 ?: ""
        dg.bottom = mf?.bottomF ?: 0f
        dg.giftName = gift.name
        dg.num = msg.count
        return dg
    }
}
