/*
 * Turns a chat gift message into the animation to play. A gift whose id matches the room's current
 * CP gift gets a fixed CP animation. Otherwise the message becomes one DynamicGift, or a
 * DynamicClusterGift holding one DynamicGift per target. Each of these copies the same material
 * resource.
 */
package unnamed

import com.netease.bae.message.impl.attachment.GiftUser
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicClusterGift
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicCpGift
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicGift
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.play.gift.queue.dynamic.DynamicAnim

class GiftDynamicFactory : DynamicAnimFactory2<ChatGiftMessage> {

    /**
     * The room detail model is fetched once, when the factory is created, and its CP info is read
     * on every createAnim call.
     */
    private val roomDetailModel = RoomDetailViewModel.instance()

    private fun buildGift(msg: ChatGiftMessage, target: GiftUser?): DynamicGift {
        val dynamicGift = DynamicGift(msg)
        val gift = msg.gift
        // Batch sends take the batch material, and single sends take the gift's basic material. A
        // missing resource yields type 0, an empty url and md5, and bottom 0.
        val resource = if (msg.isBatch) {
            msg.batchInfo?.commonMaterialFile
        } else {
            gift.basicResource?.commonMaterialFile
        }

        dynamicGift.type = resource?.type ?: 0
        dynamicGift.url = resource?.url.orEmpty()
        dynamicGift.md5 = resource?.md5.orEmpty()
        dynamicGift.bottom = resource?.bottomF ?: 0f
        dynamicGift.giftName = gift.name
        dynamicGift.target = target
        dynamicGift.num = msg.number
        dynamicGift.giftId = msg.gift.id

        return dynamicGift
    }

    private fun buildCpGift(message: ChatGiftMessage): DynamicAnim<ChatGiftMessage>? {
        val giftId = message.gift.id
        val cpInfo = roomDetailModel.cpInfo.value
        // With no CP info, the gift id is compared against 0L.
        val cpGiftId = cpInfo?.gift?.id ?: 0L
        if (giftId == cpGiftId) {
            return DynamicCpGift(message).apply {
                // CP animations use fixed type 6 and fixed video and lottie URLs, and ignore the
                // message's own material.
                type = 6
                url =
                    "https://cdn.example/obj/gift/cp_gift_anim.mp4"
                lottieUrl =
                        "https://cdn.example/obj/gift/cp_gift_anim.lottie"
            }
        }
        return null

    }

    override fun createAnim(message: ChatGiftMessage): DynamicAnim<ChatGiftMessage> {
        val cpGift = buildCpGift(message)
        if (cpGift != null) {
            return cpGift
        }
        val targets = message.targets
        // Null or empty targets give a single gift with a null target, and one target gives a
        // single gift for that target. For example, three targets give a cluster of three gifts,
        // each with the same material and its own target.
        return if (targets == null || targets.size <= 1) {
            buildGift(
                message,
                if (targets == null || targets.isEmpty()) {
                    null
                } else {
                    targets[0]
                }
            )
        } else {
            val dynamicGifts = ArrayList<DynamicGift>()
            for (target in targets) {
                dynamicGifts.add(buildGift(message, target))
            }
            DynamicClusterGift(message, dynamicGifts)
        }
    }

}
