/*
 * Shows a system message with a small icon and template text inside the shared message container.
 * The inner SysMessageDetailBinding is inflated once per holder and attached in init, so each
 * render only rebinds data.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.text.TextUtils
import android.view.LayoutInflater
import com.netease.bae.message.databinding.MessageContainerBinding
import com.netease.bae.message.databinding.SysMessageDetailBinding
import com.netease.bae.message.impl.message.SysImageMessage
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.dp
import unnamed.DrawableIds2
import unnamed.ItemClickListener
import unnamed.ServiceFacade

class SysImageMessageHolder(val binding: MessageContainerBinding) : MsgDetailBaseHolder<SysImageMessage>(binding) {

    /**
     * Inflated without a parent; the init block below adds it to the container.
     */
    private val sysBinding = SysMessageDetailBinding.inflate(LayoutInflater.from(context))

    init {
        binding.container.addView(sysBinding.root)
    }

    override fun render(
        item: SysImageMessage,
        position: Int, listener: ItemClickListener<SysImageMessage>?
    ) {
        super.render(item, position, listener)
        val imageUrl = if (!TextUtils.isEmpty(item.image)) {
            // Asks for a URL resized to 32dp by 32dp, the size at which the icon is shown.
            ImageUrlUtils.getSpecifiedSizeUrl(item.image, 32.dp, 32.dp)
        } else {
            "res:///${DrawableIds2.ic_msg_detail_notification}"
        }
        ServiceFacade.getService(IImage::class.java).loadImage(sysBinding.image, imageUrl)
        sysBinding.spannableText = item.templateSpan
        binding.message = item
        // Runs the bindings now rather than on the next frame, so a recycled row does not briefly
        // show its previous message.
        sysBinding.executePendingBindings()
        binding.executePendingBindings()
    }

}
