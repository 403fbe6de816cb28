/*
 * Turns a big-rocket chat message into a DynamicRocket animation, sets its type to 6 and copies
 * the message's dynamic and Lottie URLs onto it.
 */
package unnamed

import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicRocket
import com.netease.cloudmusic.live.demo.gift.meta.ChatBigRocketMessage
import com.netease.play.gift.queue.dynamic.DynamicAnim

class BigRocketAnimFactory : DynamicAnimFactory2<ChatBigRocketMessage> {
    override fun createAnim(message: ChatBigRocketMessage): DynamicAnim<ChatBigRocketMessage> {
        val anim = DynamicRocket(message)
        anim.type = 6
        anim.url = message.dynamicUrl
        anim.lottieUrl = message.lottieUrl
        return anim
    }
}
