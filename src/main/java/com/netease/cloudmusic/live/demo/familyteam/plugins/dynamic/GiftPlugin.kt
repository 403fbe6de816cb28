/*
 * Plays the box draw-out effect for ordinary gifts in the queue. tryShow handles only DynamicGift
 * anims whose gift type is 403; for those it creates a BoxGiftDrawOutPlugin over the container,
 * shows it and returns true. The plugin's completion callback hides it, clears the field and then
 * passes the anim to the done callback, so the field holds a plugin only while one is showing.
 * Other anims return false untouched. enqueue does nothing, and createAnimView returns null, so no
 * shared view is created for this controller.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.dynamic

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicGift
import com.netease.cloudmusic.live.demo.gift.dynamic.plugin.BoxGiftDrawOutPlugin
import com.netease.play.gift.queue.dynamic.DynamicAnim
import unnamed.AnimTransformer
import unnamed.DisplaySize
import unnamed.DynamicAnimController
import unnamed.DynamicAnimFactoryMap
import unnamed.ViewGroupHolder

/**
 * 增加队列下普通礼物显示
 */
class GiftPlugin(private val hostFragment: Fragment, private val container: FrameLayout) :
    DynamicAnimController {
    /**
     * Set when a draw-out starts and reset to null in its completion callback.
     */
    private var giftPlugin: BoxGiftDrawOutPlugin? = null
    override fun tryShow(
        meta: DynamicAnim<out AbsMessage>,
        factory: DynamicAnimFactoryMap,
        kk: DisplaySize?,
        dd: ((DynamicAnim<out AbsMessage>) -> Unit)?
    ): Boolean {
        if (meta !is DynamicGift) {
            return false
        }
        // Only this gift type gets the effect, and the same flag is the return value.
        val hasScaleAnim = meta.msg.gift.giftType == 403
        if (hasScaleAnim) {
            giftPlugin = BoxGiftDrawOutPlugin(
                hostFragment,
                ViewGroupHolder(container)
            ) {
                // The plugin is hidden and the field cleared before dd is told the anim finished.
                giftPlugin?.hide(null)
                giftPlugin = null
                dd?.invoke(meta)
            }
            giftPlugin?.show(meta)
        }
        return hasScaleAnim
    }

    override fun enqueue(anim: DynamicAnim<out AbsMessage>?) {
    }

    override fun createAnimView(
        host: Fragment,
        container: FrameLayout
    ): AnimTransformer? = null
}
