/*
 * Renders an IntimacyMeta row for the typed-binding adapter: the item is set on the layout
 * binding, and a tap builds a message detail route carrying sessionId. Unlike
 * IntimacyItemViewHolder, it also adds match parameters to the request when the item has a
 * promMatch.
 */
package com.netease.bae.message.impl.session.item.intimacy

import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.IntimacyItemBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ItemClickListener
import unnamed.putMatchParams
import unnamed.RouteParamUtils

class IntimacyItemViewHolder2(val binding: IntimacyItemBinding) :
    TypeBindingViewHolder<IntimacyMeta, IntimacyItemBinding>(binding) {

    override fun render(
        item: IntimacyMeta,
        position: Int,
        listener: ItemClickListener<IntimacyMeta>?
    ) {
        binding.setIntimacyMeta(item)
        itemView.setOnClickListener {
            val request =
                UriRequest(it.context, RouteParamUtils.buildPathUri(listOf("message/detail")))
            request.putExtra("sessionId", item.sessionId)
            // With a null promMatch the request carries only sessionId.
            item.promMatch?.let { promMatch ->
                promMatch.putMatchParams(request)
            }
            KRouter.route(request)
        }
    }
}
