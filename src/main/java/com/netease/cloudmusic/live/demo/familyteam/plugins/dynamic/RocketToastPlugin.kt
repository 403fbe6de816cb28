/*
 * Drives a rocket toast animation. tryShow turns a dynamic anim into a BigRocketToast through the
 * factory map, binds the rocket with the completion callback and keeps the toast. enqueue then
 * renders later anims onto that kept toast. When the toast fails, it falls back to a delayed
 * rocket reward on the room detail view model.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.dynamic

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.gift.dynamic.DynamicRocket
import com.netease.cloudmusic.live.demo.gift.dynamic.factory.ToastAnimFactory
import com.netease.cloudmusic.live.demo.gift.dynamic.toast.BigRocketToast
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.play.gift.queue.dynamic.DynamicAnim
import unnamed.AnimTransformer
import unnamed.DisplaySize
import unnamed.DynamicAnimController
import unnamed.DynamicAnimFactoryMap

class RocketToastPlugin : DynamicAnimController{
    private var toast: BigRocketToast? = null

    private val roomDetail: RoomDetailViewModel by lazy(DetailSupplier)

    /**
     * Before the first tryShow, or after a transform that gave no BigRocketToast, toast is null
     * and nothing renders. Anims that are not DynamicRocket reach render as null.
     */
    override fun enqueue(anim: DynamicAnim<out AbsMessage>?) {
        val item = anim as? DynamicRocket
        this.toast?.render(item)
    }

    override fun createAnimView(host: Fragment, container: FrameLayout): AnimTransformer {
        return ToastAnimFactory(host, container)
    }

    override fun tryShow(meta: DynamicAnim<out AbsMessage>, factory: DynamicAnimFactoryMap, displaySize: DisplaySize?, onComplete: ((DynamicAnim<out AbsMessage>) -> Unit)?): Boolean {
        val view = factory.transform(meta) as? BigRocketToast
        // The field is overwritten on every call, so enqueue always targets the most recently
        // shown toast.
        this.toast = view
        toast?.apply {
            bindRocket(meta as DynamicRocket){
                onComplete?.invoke(meta)
            }
            setFailCallback {
                // If the toast fails, the rocket reward is shown and cleared through the room detail
                // view model.
                roomDetail.delayRocketReward(1000)
            }
        }
        return true
    }

    /**
     * Used as the lazy initializer, so RoomDetailViewModel.instance() runs on the first read of
     * roomDetail, inside the fail callback, rather than at construction.
     */
    private object DetailSupplier : () -> RoomDetailViewModel {
        override fun invoke(): RoomDetailViewModel {
            return RoomDetailViewModel.instance()
        }
    }

}
