/*
 * Shows a family chat sticker and plays its animated version. Each render stops the animation this
 * holder last started, then asks the image service to load the sticker's dynamic url. When the
 * final image arrives as an AnimatedDrawable2, it is kept in a field, given an animation listener
 * tied to the message and this holder, and started. deatch lets the owner stop playback from
 * outside.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub

import android.graphics.drawable.Animatable
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.bae.message.impl.attachment.FamilyStickerMessage
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.databinding.FamilyStickerBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.base.BaseFamilyTeamChatChildViewHolder
import unnamed.BaseControllerListener
import unnamed.ItemClickListener
import unnamed.ServiceLocator

class FamilyTeamChatChildStickerViewHolder(binding: FamilyStickerBinding) :
    BaseFamilyTeamChatChildViewHolder<FamilyStickerMessage, FamilyStickerBinding>(binding) {

    /**
     * Holds the last animated drawable this holder started, so a later render or deatch can stop
     * it.
     */
    private var dynamic: AnimatedDrawable2? = null

    internal fun loadStaticUrl(img: String) {
        ServiceLocator.getService(IImage::class.java).loadImage(binding.sticker, img)
    }

    override fun render(message: FamilyStickerMessage, position: Int, listener: ItemClickListener<FamilyStickerMessage>?) {
        super.render(message, position, listener)
        loadStaticUrl("")
        // Stops the previous item's animation before the recycled view loads a new sticker.
        if (dynamic?.isRunning == true) {
            dynamic?.stop()
        }
        ServiceLocator.getService(IImage::class.java).loadAnimatedImage(
            binding.sticker,
            message.sticker?.dynamicUrl,
            object :
                BaseControllerListener() {
                override fun onFinalImageSet(
                    id: String?,
                    imageInfo: ImageInfo?,
                    anim: Animatable?
                ) {
                    super.onFinalImageSet(id, imageInfo, anim)
                    (anim as? AnimatedDrawable2)?.run {
                        dynamic = this
                        this.setAnimationListener(StickerAnimationListener(message, this@FamilyTeamChatChildStickerViewHolder))
                        dynamic?.start()
                    }
                }
            }
        )
    }

    /**
     * Stops the current animation but keeps the reference, so the next render can still check it.
     */
    fun deatch() {
        dynamic?.stop()
    }
}
