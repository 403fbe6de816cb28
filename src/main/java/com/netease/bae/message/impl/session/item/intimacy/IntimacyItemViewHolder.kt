/*
 * Binds one IntimacyMeta row into its layout through data binding and, on tap, routes to the
 * message detail path with the row's sessionId as an extra.
 */
package com.netease.bae.message.impl.session.item.intimacy

import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.IntimacyItemBinding
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.sankuai.waimai.router.core.UriRequest
import unnamed.RouteParamUtils

class IntimacyItemViewHolder(private val binding: IntimacyItemBinding) :
    NovaRecyclerView.NovaViewHolder(binding.root) {

    fun bind(meta: IntimacyMeta) {
        binding.setIntimacyMeta(meta)
        // The listener is replaced on each bind, so a recycled view opens the session of the item
        // it was last bound to.
        itemView.setOnClickListener {
            val request =
                UriRequest(it.context, RouteParamUtils.buildPathUri(listOf("message/detail")))
            request.putExtra("sessionId", meta.sessionId)
            KRouter.route(request)
        }
    }

}
