/*
 * Plays a sticker's animated image in the chat row, then switches to the sticker's static image
 * once the animation stops. createContentBinding stores the inflated binding in stickerBinding,
 * and bindMessage and loadStaticUrl use it to reach the avatar view; bindContent is left empty.
 * animatedDrawable holds the drawable from the latest animated load, so a rebind or a call to
 * deatch can stop it.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.chat.message.StickerMessage
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding
import com.netease.cloudmusic.live.demo.databinding.ItemNewChatRoomStickerBinding
import unnamed.BaseControllerListener
import unnamed.ItemClickListener
import unnamed.ServiceLocator
import java.io.Serializable

class NewChatRoomStickerHolder(binding: ChatRoomUserInfoItemBinding) :
    ChatRoomWithUserInfoViewHolder(binding) {

    /**
     * Null until createContentBinding runs; image loads issued before then are given a null target
     * view.
     */
    private var stickerBinding: ItemNewChatRoomStickerBinding? = null

    /**
     * Assigned in onFinalImageSet and replaced by each later animated load.
     */
    private var animatedDrawable: AnimatedDrawable2? = null

    fun deatch(){
        animatedDrawable?.stop()
    }

    /**
     * Sends the URL to the IImage service to load into the avatar view of the stored content
     * binding.
     */
    private fun loadStaticUrl(url: String?) {
        ServiceLocator.getService<IImage>().loadImage(
            stickerBinding?.avatar,
            url
        )
    }

    override fun bindMessage(
        position: Int,
        message: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        super.bindMessage(position, message, itemClick)
        this.binding.online = true
        loadStaticUrl("")
        // Stops an animation left over from the message this reused holder showed before, so it
        // does not keep playing over the new message.
        if (animatedDrawable?.isRunning == true) {
            animatedDrawable?.stop()
        }
        (message as? StickerMessage)?.also { m ->
            ServiceLocator.getService<IImage>().loadAnimatedImage(
                stickerBinding?.avatar,
                m.sticker?.dynamicUrl,
                object : BaseControllerListener() {
                    // Only an AnimatedDrawable2 result is kept and started; other results leave
                    // animatedDrawable as it was.
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        anim: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, anim)
                        (anim as? AnimatedDrawable2)?.also { c ->
                            animatedDrawable = c
                            // The listener captures m, so when playback stops it loads that
                            // message's static URL, not the URL of a later message.
                            animatedDrawable?.setAnimationListener(object : BaseAnimationListener() {
                                override fun onAnimationStop(drawable: AnimatedDrawable2?) {
                                    // show the static sticker once the animation has played
                                    loadStaticUrl(m.sticker?.staticUrl)
                                }
                            })
                            // Playback starts only after the listener is attached, so the stop
                            // callback is in place before it can fire.
                            animatedDrawable?.start()
                        }
                    }
                }
            )
        }
    }

    /**
     * Empty because the sticker is loaded in bindMessage through stickerBinding.
     */
    override fun bindContent(binding: ViewDataBinding, message: BaseChatMessage, position: Int) {
    }

    override fun createContentBinding(): ViewDataBinding {
        // The inflated binding is stored in stickerBinding so bindMessage can reach the avatar view.
        return ItemNewChatRoomStickerBinding.inflate(
            LayoutInflater.from(itemView.context)
        ).also { stickerBinding = it }
    }

}
