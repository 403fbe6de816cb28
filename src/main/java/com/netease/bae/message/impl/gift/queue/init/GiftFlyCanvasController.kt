package com.netease.bae.message.impl.gift.queue.init

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.cloudmusic.im.queue.ObservingPriorityQueue
import com.netease.cloudmusic.utils.attach
import unnamed.ViewGroupHolder

/**
 * The gift fly queue: gifts without an animation of their own fly over canvas one at a time, in
 * order of priority and receive time. It takes gifts while host is alive.
 */
class GiftFlyCanvasController(host: LifecycleOwner, canvas: View, holder: ViewGroupHolder<*>) :
    ObservingPriorityQueue<GiftMessage, GiftInitMeta, GiftInitAnimator>(4) {

    init {
        servers += GiftInitAnimator(this, canvas)
        setActive(true)
        host.attach {
            setActive(false)
        }
    }

    /**
     * Queues a gift made on this device, such as the one sent by an accost.
     */
    fun enqueue(msg: GiftMessage) {
        handle(msg)
    }

    override fun accept(msg: GiftMessage): Boolean {
        return !msg.hasAnim()
    }

    override fun transform(msg: GiftMessage): GiftInitMeta {
        return GiftInitMeta(msg)
    }
}
