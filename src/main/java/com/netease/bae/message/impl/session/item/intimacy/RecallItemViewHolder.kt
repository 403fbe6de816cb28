/*
 * Renders an IntimacyMeta as an avatar item. It logs an impression each time the row is bound and
 * logs a click on tap before routing to message detail. The route carries sessionId, an is_recall
 * flag and, when present, promMatch parameters.
 */
package com.netease.bae.message.impl.session.item.intimacy

import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.IntimacyAvatarBinding
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.ItemClickListener
import unnamed.putMatchParams
import unnamed.RouteParamUtils

class RecallItemViewHolder(val binding: IntimacyAvatarBinding) :
    TypeBindingViewHolder<IntimacyMeta, IntimacyAvatarBinding>(binding) {
    override fun render(
        item: IntimacyMeta,
        position: Int,
        listener: ItemClickListener<IntimacyMeta>?
    ) {
        // This runs on every render, so a row that is rebound after scrolling logs another
        // impression.
        ActionEvent.impress().doLog {
            setMspm("26.P16.S000.M42.K233.18787")
            appendBIResource(id = item.userId, type = "user", alg = "1v1")
        }
        binding.setIntimacyMeta(item)
        itemView.setOnClickListener {
            ActionEvent.click().doLog {
                setMspm("26.P16.S000.M42.K233.18788")
                appendBIResource(id = item.userId, type = "user", alg = "1v1")
            }
            val request =
                UriRequest(it.context, RouteParamUtils.buildPathUri(listOf("message/detail")))
            request.putExtra("sessionId", item.sessionId)
            // True only for Type_Recall (1); an item left at the default Type_Normal (2) sends
            // false.
            request.putExtra("is_recall", item.type == IntimacyMeta.Type_Recall)
            item.promMatch?.let { promMatch ->
                promMatch.putMatchParams(request)
            }
            KRouter.route(request)
        }
    }


}
