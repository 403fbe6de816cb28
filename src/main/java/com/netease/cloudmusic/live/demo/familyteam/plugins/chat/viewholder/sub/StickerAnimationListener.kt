package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub

import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.netease.bae.message.impl.attachment.FamilyStickerMessage

/**
 * Once a family chat sticker has played its animation, the row rests on a still picture: the
 * rolled result of a random sticker, otherwise the sticker's static image.
 */
class StickerAnimationListener(
    private val message: FamilyStickerMessage,
    private val holder: FamilyTeamChatChildStickerViewHolder
) : BaseAnimationListener() {

    override fun onAnimationStop(drawable: AnimatedDrawable2?) {
        holder.loadStaticUrl(message.random?.picUrl ?: message.sticker?.staticUrl ?: "")
    }
}
