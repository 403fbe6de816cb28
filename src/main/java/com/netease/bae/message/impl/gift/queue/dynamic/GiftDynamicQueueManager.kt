/*
 * Feeds observed P2P messages into a dynamic gift animation queue and tells the gift service
 * whether any animation is showing. Each message must pass the session filter before it goes to
 * handle. accept rejects gift messages that need no animation, have none, or are already read, and
 * transform turns type 4 messages into animations through the factory. sendToServer places an
 * animation only when every server and the video queue are empty: videos go to the
 * DynamicVideoAdapter and all other animations to the base handler. The shown state is raised
 * after a send leaves work queued and cleared in update once everything has drained.
 */
package com.netease.bae.message.impl.gift.queue.dynamic

import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.netease.bae.message.impl.message.GiftMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.im.queue.QueueLifecycleObserver
import com.netease.cloudmusic.im.queue.anim.ui.AnimCanvasView
import com.netease.heatup.gift.service.IGiftRemoteService
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.P2PMessage
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.play.gift.queue.dynamic.DynamicAnim
import com.netease.play.gift.queue.dynamic.DynamicVideoAdapter

import unnamed.DrawableScaleAnimation
import unnamed.DynamicAnimHandler
import unnamed.DynamicGiftFactory
import unnamed.MessageSink
import unnamed.ServiceLocator
import unnamed.getSessionViewModel

/**
 * dynamic gift queue manager
 */
class GiftDynamicQueueManager(
        private val lifecycleOwner: LifecycleOwner,
        private val activity: FragmentActivity,
        val container: FrameLayout,
        private val canvas: AnimCanvasView
) : DynamicAnimHandler(4) {

    private val animFactory by lazy { DynamicGiftFactory() }

    private val innerQueue by lazy { DynamicVideoAdapter(this, container) }

    private val lifecycleObserver = QueueLifecycleObserver<AbsMessage>(this)
    /**
     * Null when the lifecycle owner yields no session view model, and in that case onP2pMessage
     * drops every message.
     */
    private val sessionFilter: MessageSink?

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        sessionFilter = lifecycleOwner.getSessionViewModel()

        // The scale animation is both drawn on the canvas and registered as a server, so isIdle
        // and enqueueIfIdle see its queue.
        val bn = DrawableScaleAnimation(this)
        canvas.addClient(bn)
        servers.add(bn)

        setActive(true)

        // init p2p message
        ServiceLocator.getService(ISessionService::class.java)
                .getP2p("")
                .observeMessage(4)
                .observe(lifecycleOwner, Observer(::onP2pMessage))
    }

    private fun onP2pMessage(message: P2PMessage?) {
        if (message == null || sessionFilter == null)
            return

        if (sessionFilter.shouldHandle(message)) {
            handle(message)
        }
    }

    /**
     * Returns true only when every server and the video queue are empty.
     */
    private fun isIdle(): Boolean {
        var idle = true
        servers.forEach {
            if (!it.isEmpty()) {
                idle = false
            }
        }
        if (!innerQueue.isEmpty())
            return false
        return idle
    }

    private var dynamicShown = false

    /**
     * Only a change of state reaches the gift service, so repeated show or hide requests are not
     * sent again.
     */
    private fun updateDynamicShow(show: Boolean) {
        if (dynamicShown != show) {
            dynamicShown = show
            ServiceLocator.getService(IGiftRemoteService::class.java)
                    .dynamicShow(activity, show)
        }
    }

    /**
     * Accepts an animation only when nothing is queued anywhere. A video goes to the video queue,
     * and any other animation goes to the base sendToServer. Returns false while anything is busy.
     */
    private fun enqueueIfIdle(meta: DynamicAnim<out AbsMessage>): Boolean {
        servers.forEach {
            if (!it.isEmpty()) {
                return false
            }
        }
        if (!innerQueue.isEmpty())
            return false

        if (meta.isVideo) {
            if (innerQueue.isEmpty()) {
                innerQueue.put(meta)
                return true
            }
        } else {
            return super.sendToServer(meta)
        }
        return false
    }

    /**
     * A cluster is unpacked so that each member DynamicGift goes through the base emit separately;
     * the cluster object itself is never passed on.
     */
    override fun emit(meta: DynamicAnim<out AbsMessage>) {
        if (meta is DynamicClusterGift) {
            meta.cluster.forEach {
                super.emit(it)
            }
        } else {
            super.emit(meta)
        }
    }

    /**
     * After the base update runs, hides the dynamic state once no server and no video queue holds
     * work.
     */
    override fun update(meta: DynamicAnim<out AbsMessage>) {
        super.update(meta)
        if (isIdle()) {
            updateDynamicShow(false)
        }
    }

    override fun playAnim(anim: DynamicAnim<out AbsMessage>) {
        // do nothing
    }

    /**
     * Only type 4 messages become animations, and the cast requires each of them to be a
     * GiftMessage.
     */
    override fun transform(msg: AbsMessage): DynamicAnim<out AbsMessage>? {
        if (msg.type == 4) {
            return animFactory.createDynamicAnim(msg as GiftMessage)
        }
        return null
    }

    /**
     * Marks the dynamic state as shown whenever anything is queued after the attempt, even when
     * this animation was refused because another one was busy.
     */
    override fun sendToServer(anim: DynamicAnim<out AbsMessage>): Boolean {
        val result = enqueueIfIdle(anim)
        if (!isIdle()) {
            updateDynamicShow(true)
        }
        return result
    }

    override fun reset2() {
        super.reset2()
        innerQueue.reset()
    }

    /**
     * Non-gift messages are always accepted. Gift messages pass only if they need an animation,
     * have one, and are not yet read.
     */
    override fun accept(msg: AbsMessage): Boolean {
        if (msg is GiftMessage) {
            if (!msg.needShowAnim())
                return false

            if (!msg.hasAnim())
                return false

            if (msg.status == MsgStatusEnum.read)
                return false
        }
        return true
    }

    /**
     * Only the video queue is released here.
     */
    override fun destroy() {
        innerQueue.destroy()
    }

}
