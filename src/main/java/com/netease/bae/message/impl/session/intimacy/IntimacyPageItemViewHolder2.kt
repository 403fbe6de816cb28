/*
 * Renders one session row of the intimacy list and routes taps to the message detail page. render
 * binds the item meta, avatar, label URL and preview text, then installs a click handler that
 * builds a "message/detail" UriRequest carrying session extras, adding match extras only when a
 * promMatch is present. It then toggles the bestMatch badge and flushes pending bindings so the
 * row is complete before it is drawn.
 */
package com.netease.bae.message.impl.session.intimacy

import android.view.View
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.ItemSingleSessionBinding
import com.netease.bae.message.impl.session.item.SessionBaseViewHolder2
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ItemClickListener
import unnamed.RouteParamUtils

class IntimacyPageItemViewHolder2(
    private val binding: ItemSingleSessionBinding
) : SessionBaseViewHolder2<SingleSessionViewMeta>(binding) {

    override fun render(
        item: SingleSessionViewMeta,
        index: Int,
        clickListener: ItemClickListener<SingleSessionViewMeta>?
    ) {
        binding.setViewMeta(item)
        val userInfo = item.extend?.userInfo
        // A missing user or avatar URL falls back to an empty string, not null.
        binding.avatar.setImageURI(userInfo?.avatarImgUrl ?: "")
        val promMatch = item.extend?.bizExtInfo?.promMatch
        // While the match partner is still hidden, the virtual avatar is shown instead
        val labelUrl = if (promMatch == null || promMatch.targetUncover) {
            item.extend?.userInfo?.avatarImgUrl
        } else {
            promMatch.virtualAvatarUrl
        }
        // labelUrl can be null when there is no promMatch and no userInfo.
        binding.setLabel(labelUrl)
        val showContent = item.showContent
        binding.secondText.textSize = 12f
        binding.secondText.text = showContent

        // The listener is replaced on every render and captures this item, so a recycled view
        // always opens the session it currently shows.
        itemView.setOnClickListener {
            val request = UriRequest(
                it.context, RouteParamUtils.buildPathUri(
                    listOf(
                        "message/detail"
                    )
                )
            )
            request.putExtra("sessionId", item.sessionId)
            request.putExtra("user_base", item.extend?.userInfo)
            request.putExtra("is_recall", item.isRecall)
            request.putExtra("source", 1)
            val promMatch = item.extend?.bizExtInfo?.promMatch
            // Match extras are added only for matched sessions; otherwise the detail page receives
            // no isMatch extra at all.
            if (promMatch != null) {
                request.putExtra("isMatch", true)
                request.putExtra("maxChatCount", promMatch.chats)
                request.putExtra("uncover", promMatch.uncover)
                request.putExtra("targetUncover", promMatch.targetUncover)
            }
            KRouter.route(request)
        }

        // titleText is the bestMatch badge. A missing bestMatch counts as false, so the badge
        // shows only when the flag is true.
        binding.titleText.visibility = if (item.extend?.bizExtInfo?.bestMatch == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Applies the setViewMeta and setLabel changes now rather than on the next frame, so a
        // recycled row does not briefly show the previous item.
        binding.executePendingBindings()
    }
}
