/*
 * Binds a team system image message into a list row: it reports the item to the load monitor under
 * "group", loads a small icon, then shows the message's template span as the row text.
 */
package com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.center

import android.text.TextUtils
import com.netease.bae.message.databinding.SpannableTextBinding
import com.netease.bae.message.impl.MessageDetailLoadMonitor
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.dp
import team.message.TeamSysImageMessage
import unnamed.DrawableIds2
import unnamed.ItemClickListener
import unnamed.ServiceFacade

internal class TeamChildTemplateImgViewHolder(val binding: SpannableTextBinding) :
    TypeBindingViewHolder<TeamSysImageMessage, SpannableTextBinding>(binding) {
    override fun render(
        item: TeamSysImageMessage,
        position: Int,
        listener: ItemClickListener<TeamSysImageMessage>?
    ) {
        super.render(item, position, listener)
        MessageDetailLoadMonitor.markItemLoaded("group")

        val imgUrl = if (!TextUtils.isEmpty(item.image)) {
            ImageUrlUtils.getSpecifiedSizeUrl(item.image, 32.dp(), 32.dp())
        } else {
            "res:///${DrawableIds2.ic_msg_detail_notification}"
        }
        ServiceFacade.getService(IImage::class.java).loadImage(binding.imageView, imgUrl)

        binding.setContent(item.templateSpan)
        binding.executePendingBindings()
    }
}
