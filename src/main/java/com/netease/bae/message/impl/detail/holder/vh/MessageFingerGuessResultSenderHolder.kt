/*
 * Renders a finger-guess result in the sender's bubble, using the same result-code-to-image
 * mapping as the receive side. render draws a static image once the message is read or a day old.
 * Otherwise it loads the animated image through SenderImageLoadCallback. That callback attaches
 * SenderAnimationEndListener to the decoded AnimatedDrawable2 and starts it. When the animation
 * stops, the listener writes the read status into the raw message, refreshes the session's unread
 * count and pushes the update through the holder's MessageDetailViewModel2.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.bae.message.databinding.FingerGuessSendItemBinding
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.holder.vh.sender.MsgDetailSendBaseHolder
import com.netease.bae.message.impl.message.FingerGuessResultMessage
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import unnamed.ItemClickListener
import unnamed.ServiceLocator
import unnamed.BaseControllerListener

class MessageFingerGuessResultSenderHolder(
        binding: MessageAvatarItemBinding
) : MsgDetailSendBaseHolder<FingerGuessResultMessage>(binding) {

    /**
     * Inflated once and placed inside the base layout's bubble at construction, so renders only
     * swap the image shown in avatarView.
     */
    private val rootBinding =  FingerGuessSendItemBinding.inflate(LayoutInflater.from(binding.root.context)).also {
        binding.bubble.addView(it.root)
    }

    /**
     * Fetched eagerly from the activity-scoped store when the holder is built, so the context must
     * already be a FragmentActivity at that point. The instance is shared with other holders in
     * the same activity.
     */
    val vm: MessageDetailViewModel2 = ViewModelProvider(binding.root.context as FragmentActivity).get(
            MessageDetailViewModel2::class.java)

    private val rockUrl = "https://p6.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/14520715616/12be/54a1/4e1b/b8ab89abeb2958b34f9b88396d00e96f.png"
    private val paperUrl = "https://p6.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/14523325843/6f71/5521/33cd/5e534277e0cd6d639bf04ba3409fed5a.png"
    private val scissorsUrl = "https://p6.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/14140335899/a5d3/7225/0296/e77ff4331d3126bc588155073e95cc5a.png"

    private val rockActiveUrl = "https://p5.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/20673383014/c390/f15f/17a4/42f4d14b983b080a1b03bbb45904de91.webp"
    private val paperActiveUrl = "https://p6.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/20673375169/7768/cff9/e180/c4d91f023724b3fcd9d7544ceb29714e.webp"
    private val scissorsActiveUrl = "https://p6.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/20673386757/79e4/eb50/33d5/1a95311681ffb9f315ebc22f3c067ebb.webp"


    class SenderAnimationEndListener(
        val message: FingerGuessResultMessage,
        val holder: MessageFingerGuessResultSenderHolder
    ) : AnimationListener {
        override fun onAnimationReset(drawable: AnimatedDrawable2?) {

        }

        override fun onAnimationStart(drawable: AnimatedDrawable2?) {

        }

        override fun onAnimationRepeat(drawable: AnimatedDrawable2?) {

        }

        /**
         * Order matters here: the status change is made before the unread refresh and the operator
         * update, so both of those see the message as read.
         */
        override fun onAnimationStop(drawable: AnimatedDrawable2?) {
            message.raw.status = MsgStatusEnum.read
            ServiceLocator.instance.getService(ISessionService::class.java).getP2p(message.sessionId).property.refreshUnread()
            holder.vm.operator.updateMessage(message.raw)
        }

        override fun onAnimationFrame(drawable: AnimatedDrawable2?, frameNumber: Int) {

        }

    }

    class SenderImageLoadCallback(
        val message: FingerGuessResultMessage,
        val holder: MessageFingerGuessResultSenderHolder
    ) : BaseControllerListener() {

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            (animatable as? AnimatedDrawable2)?.setAnimationListener(SenderAnimationEndListener(message, holder))
            animatable?.start()
        }

    }


    override fun render(
        item: FingerGuessResultMessage,
        position: Int,
        listener: ItemClickListener<FingerGuessResultMessage>?
    ) {
        super.render(item, position, listener)
        // Without an attachment, nothing beyond the base render is drawn.
        item.attachment ?: return

        // Same mapping as the static image below: 1 is rock, 2 is scissors, and anything else,
        // null included, is paper.
        val activeUrl = when(item.attachment?.result) {
            1 -> rockActiveUrl
            2 -> scissorsActiveUrl
            else -> paperActiveUrl
        }

        val imageUrl = when(item.attachment?.result) {
            1 -> rockUrl
            2 -> scissorsUrl
            else -> paperUrl
        }

        // Read messages, or ones at least 86,400,000 ms (one day) old, skip the animation. For
        // example, an unread message sent 3,600,000 ms (one hour) ago animates and is marked read
        // when playback stops.
        if (item.read || (System.currentTimeMillis() - item.time >= 24 * 60 * 60 * 1000)) {
            ServiceLocator.instance.getService(IImage::class.java).loadImage(rootBinding.avatarView, imageUrl)
        } else {
            ServiceLocator.instance.getService(IImage::class.java).loadAnimatedImage(
                rootBinding.avatarView, activeUrl, SenderImageLoadCallback(item, this))
        }
    }
}
