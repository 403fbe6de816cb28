/*
 * Shows queued MessageItem entries one at a time in a bubble that fades in on bind and fades out
 * over 300 ms before the base class finishes the item. show restarts a private auto-hide timer of
 * 10300 ms, while render and dismissCurrent drop it. Each fade runs on the root view's animator,
 * so a new show cancels a fade-out still running. The shared hideTask runnable lets every
 * removeCallbacks call match the one that postDelayed scheduled. A click on the bubble opens the
 * message detail route for that user, and the close button only fades the bubble out.
 */
package com.netease.bae.message.impl.live

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PorterDuff
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.R
import com.netease.bae.message.databinding.ItemUserBaseBinding
import com.netease.cloudmusic.core.router.IRouter
import com.netease.cloudmusic.queue.QueuePlugin
import unnamed.QueueableHandler
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade
import unnamed.ViewHost

class MessageBubbleView(
    locator: ViewHost,
    queue: QueueableHandler<MessageItem, MessageItem>,
    private val host: FragmentActivity
) :
    QueuePlugin<ItemUserBaseBinding, MessageItem, MessageItem>(locator, queue, host, 3000) {

    override fun getLayoutId(): Int {
        return R.layout.message_item_msg_bubbles
    }

    override fun onBindingCreated(binding: ItemUserBaseBinding) {
        binding.icon.imageTintMode = PorterDuff.Mode.SRC_IN
    }

    override fun show(t: MessageItem) {
        // 显示的时候去掉动画，并将时间刷新
        binding?.root?.animate()?.setListener(null)?.cancel()
        taskHandler().removeCallbacks(hideTask)
        super.show(t)
        // The timer is posted after super.show, so if the base show path calls render (which
        // removes hideTask) the new timer survives; the delay is 3000 + 7300 = 10300 ms.
        taskHandler().postDelayed(hideTask, 3000 + 7300)
    }

    override fun finishCurrent() {
        // With no binding there is nothing to fade, so the base finish runs at once.
        val rootView = binding?.root ?: return super.finishCurrent()
        rootView.animate()
            .alpha(0f)
            .setDuration(300)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    finishHide()
                }
            })
    }

    /**
     * Gives the anonymous animator listener a way to reach the base finishCurrent instead of this
     * class's fading override.
     */
    private fun finishHide() {
        super.finishCurrent()
    }

    override fun dismissCurrent() {
        super.dismissCurrent()
        taskHandler().removeCallbacks(hideTask)
    }

    override fun render(t: MessageItem?) {
        super.render(t)
        taskHandler().removeCallbacks(hideTask)
    }

    override fun bindMeta(msg: MessageItem, refresh: Boolean) {
        // The close button fades out; any other click navigates with the user extra and then calls
        // the base finishCurrent directly, skipping the fade.
        val clickListener = View.OnClickListener {
            if (it.id == R.id.close) {
                finishCurrent()
                return@OnClickListener
            }
            val extra = RouteParamUtils.buildPathUri(listOf("party/message/detail"))
            RouteRequest(host, extra)
                .putExtra("user", msg.user)
                .navigate(ServiceFacade.getService(IRouter::class.java))
            super.finishCurrent()
        }

        binding?.let {
            it.setUser(msg.user)
            it.root.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(null)

            it.setClickListener(clickListener)
            val time = System.currentTimeMillis()
            // currentTimeMillis is positive, so the remainder is 0, 1 or 2; for example 1000 % 3 =
            // 1 selects the second text.
            it.nameText.text = when (time % 3) {
                0L -> it.nameText.resources.getText(R.string.chatRoom_shareRoomText1)
                1L -> it.nameText.resources.getText(R.string.chatRoom_shareRoomText2)
                else -> it.nameText.resources.getText(R.string.chatRoom_shareRoomText3)
            }
        }
    }

    private val hideTask = Runnable { runHide() }

    private fun runHide() {
        finishCurrent()
    }
}
