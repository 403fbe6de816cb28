/*
 * Renders a free-video-call tip as a subtitle plus a single button. Each render picks the button's
 * selected state and label from the message's state flags. The click handler keeps the selected
 * value from that render. Only a selected button builds a route request to the video-chat start
 * path for the message's target and hands it to KRouter.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.view.View
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.ItemBaeNormalButtonBinding
import com.netease.bae.message.impl.message.MaleFreeVChatTipsMessage
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.sankuai.waimai.router.core.UriRequest
import meta.Request
import unnamed.ItemClickListener
import unnamed.RouteParamUtils
import unnamed.StringResources3

class MaleFreeVideoTipsViewHolder(val binding: ItemBaeNormalButtonBinding) :
    TypeBindingViewHolder<MaleFreeVChatTipsMessage, ItemBaeNormalButtonBinding>(binding) {

    override fun render(
        message: MaleFreeVChatTipsMessage?,
        position: Int,
        clickListener: ItemClickListener<MaleFreeVChatTipsMessage>?
    ) {
        super.render(message, position, clickListener)

        // A null message gets only the base render and leaves the subtitle, label and listener
        // from the previous bind.
        message ?: return

        val context = binding.root.context
        binding.subtitleText.setText(message.getShowingContent(context))

        // Button is only active while the newest free call is still unused
        val (selected, label) = when {
            // The checks run in order, so a message that is not the newest always reads as
            // expired. A newest message with usedEmpty false is the only case that becomes
            // selected. Otherwise isExpireFreeCall picks between the expired and used labels.
            message.newest.not() -> false to getResString(StringResources3.message_freeTimeExpired)
            message.usedEmpty.not() -> true to getResString(StringResources3.message_callNow)
            message.isExpireFreeCall -> false to getResString(StringResources3.message_freeTimeExpired)
            else -> false to getResString(StringResources3.message_freeTimeUsed)
        }
        binding.selected = selected
        binding.label = label
        // The listener is set on every render but does nothing when selected is false.
        binding.clickListener = View.OnClickListener {
            if (selected) {
                val request = UriRequest(
                    it.context, RouteParamUtils.buildPathUri(listOf("vchat/start"))
                )
                // An empty target id skips routing entirely, so the click has no effect.
                message.getTargetId().takeIf { it.isNotEmpty() }?.let {
                    request.putField(
                        "VCHAT_REQUEST",
                        meta.Request(2000, Profile.ofUid(it), 1, 0)
                    )
                    KRouter.route(request)
                }
            }
        }
    }
}
