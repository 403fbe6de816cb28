package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.play.gift.queue.dynamic.DynamicAnim

/**
 * 对动态礼物动画进行变换
 */
interface AnimTransformer {
    /**
     * Accepts animations of any AbsMessage subtype and returns a binder for the same animation
     * type, or null when it has none.
     */
    fun transform(dynamic: DynamicAnim<out AbsMessage>): InfoBinder<DynamicAnim<out AbsMessage>>?
}
