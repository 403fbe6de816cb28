package unnamed

import com.netease.cloudmusic.live.demo.chat.message.UserEnterRoomImMsg
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicEnter
import com.netease.play.gift.queue.dynamic.DynamicAnim

/**
 * The entrance effect of a user entering the room: the vehicle they wear, else their "roomEnter"
 * benefit's dynamic image. An mp4 plays as an alpha video (type 6), a .svga as SVGA (3), a
 * .json/.zip as Lottie (2) and anything else as an animated WebP (7).
 */
class UserEnterRoomAnimFactory : DynamicAnimFactory2<UserEnterRoomImMsg> {

    override fun createAnim(message: UserEnterRoomImMsg): DynamicAnim<UserEnterRoomImMsg>? {
        val user = message.user
        val vehicle = user?.dressUpInfos?.vehicle?.imgUrl
        val url = if (!vehicle.isNullOrEmpty()) vehicle else user?.benefitInfos?.get("roomEnter")?.dynamicImageUrl
        if (url.isNullOrEmpty()) return null
        return DynamicEnter(message).apply {
            this.url = url
            val path = url.substringBefore('?').lowercase()
            type = when {
                path.endsWith(".mp4") -> 6
                path.endsWith(".svga") -> 3
                path.endsWith(".json") || path.endsWith(".zip") -> 2
                else -> 7
            }
        }
    }
}
