/*
 * Supplies one BigRocketToast as the binder for every dynamic animation it is asked to transform.
 * The toast is built lazily on first use from the host fragment and the container wrapped in a
 * ViewGroupHolder.
 */
package com.netease.cloudmusic.live.demo.gift.dynamic.factory

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.gift.dynamic.toast.BigRocketToast
import com.netease.play.gift.queue.dynamic.DynamicAnim
import unnamed.AnimTransformer
import unnamed.InfoBinder
import unnamed.ViewGroupHolder

class ToastAnimFactory(
    val host: Fragment,
    container: FrameLayout
) : AnimTransformer {

    private val toastLazy: Lazy<BigRocketToast> = lazy { BigRocketToast(host, ViewGroupHolder(container)) }

    private val toast: BigRocketToast by toastLazy

    override fun transform(dynamic: DynamicAnim<out AbsMessage>): InfoBinder<DynamicAnim<out AbsMessage>> {
        // The dynamic argument is never read, so every call returns the same lazily created toast
        // instance.
        return toast as InfoBinder<DynamicAnim<out AbsMessage>>
    }

}
