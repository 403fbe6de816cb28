/*
 * Shows a received finger-guess result as an image inside the avatar row's layout, with the image
 * picked from the attachment's result code. render chooses between two paths: messages that are
 * read or at least a day old get a static image, and the rest get an animated one with
 * ReceiverImageLoadCallback attached. When the image pipeline delivers the final image, that
 * callback installs ReceiverAnimationEndListener and starts playback. When playback stops, the
 * listener marks the raw message read, refreshes the P2P session's unread count and hands the
 * message to the shared MessageDetailViewModel2 operator.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.bae.message.databinding.FingerGuessReceiveItemBinding
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.detail.holder.vh.receiver.MsgDetailReceiveBaseHolder
import com.netease.bae.message.impl.message.FingerGuessResultMessage
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import unnamed.ItemClickListener
import unnamed.ServiceLocator
import unnamed.BaseControllerListener

class MessageFingerGuessResultReceiveHolder(
    binding: MessageAvatarBinding
) : MsgDetailReceiveBaseHolder<FingerGuessResultMessage>(binding) {

    /**
     * Inflated once per holder and attached to rootLayout at construction, so every later render
     * reuses the same avatarView instead of adding new views.
     */
    private val rootBinding =  FingerGuessReceiveItemBinding.inflate(LayoutInflater.from(binding.root.context)).also {
        binding.rootLayout.addView(it.root)
    }

    /**
     * Resolved lazily from the hosting activity's store, so all holders in that activity share one
     * instance. The cast fails if the context is not a FragmentActivity.
     */
    internal val msgVm: MessageDetailViewModel2 by lazy {
        ViewModelProvider(binding.root.context as FragmentActivity).get(
            MessageDetailViewModel2::class.java)
    }

    private val rockUrl = "https://p6.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/14520715616/12be/54a1/4e1b/b8ab89abeb2958b34f9b88396d00e96f.png"
    private val paperUrl = "https://p6.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/14523325843/6f71/5521/33cd/5e534277e0cd6d639bf04ba3409fed5a.png"
    private val scissorsUrl = "https://p6.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/14140335899/a5d3/7225/0296/e77ff4331d3126bc588155073e95cc5a.png"

    private val rockActiveUrl = "https://p5.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/20673383014/c390/f15f/17a4/42f4d14b983b080a1b03bbb45904de91.webp"
    private val paperActiveUrl = "https://p6.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/20673375169/7768/cff9/e180/c4d91f023724b3fcd9d7544ceb29714e.webp"
    private val scissorsActiveUrl = "https://p6.music.126.net/obj/wonDlsKUwrLClGjCm8Kx/20673386757/79e4/eb50/33d5/1a95311681ffb9f315ebc22f3c067ebb.webp"

    class ReceiverAnimationEndListener(
        val message: FingerGuessResultMessage,
        val holder: MessageFingerGuessResultReceiveHolder
    ) : AnimationListener {
        override fun onAnimationReset(drawable: AnimatedDrawable2?) {

        }

        override fun onAnimationStart(drawable: AnimatedDrawable2?) {

        }

        override fun onAnimationRepeat(drawable: AnimatedDrawable2?) {

        }

        /**
         * The three steps run in order: set the raw status to read, recompute the session's unread
         * count, then pass the raw message to the view model operator.
         */
        override fun onAnimationStop(drawable: AnimatedDrawable2?) {
            message.raw.status = MsgStatusEnum.read
            ServiceLocator.instance.getService(ISessionService::class.java).getP2p(message.sessionId).property.refreshUnread()
            holder.msgVm.operator.updateMessage(message.raw)
        }

        override fun onAnimationFrame(drawable: AnimatedDrawable2?, frameNumber: Int) {

        }

    }

    class ReceiverImageLoadCallback(
        val message: FingerGuessResultMessage,
        val holder: MessageFingerGuessResultReceiveHolder
    ) : BaseControllerListener() {

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            (animatable as? AnimatedDrawable2)?.setAnimationListener(ReceiverAnimationEndListener(message, holder))
            animatable?.start()
        }

    }


    override fun render(
        item: FingerGuessResultMessage,
        position: Int,
        listener: ItemClickListener<FingerGuessResultMessage>?
    ) {
        super.render(item, position, listener)
        // A message without an attachment keeps only what the base render drew.
        item.attachment ?: return

        // Result 1 picks rock and 2 picks scissors. Any other value, including a null result,
        // falls back to paper.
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

        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day. A message sent 90,000,000 ms ago shows
        // the static image even if it is unread, while an unread one sent 1,000 ms ago animates.
        if (item.read || (System.currentTimeMillis() - item.time >= 24 * 60 * 60 * 1000)) {
            ServiceLocator.instance.getService(IImage::class.java).loadImage(rootBinding.avatarView, imageUrl)
        } else {
            ServiceLocator.instance.getService(IImage::class.java).loadAnimatedImage(
                rootBinding.avatarView, activeUrl, ReceiverImageLoadCallback(item, this))
        }
    }
}
