/*
 * Wires the unreplied-session paged list into its fragment. It binds to the UnReplyViewModel under
 * key "main" with layout layout_unreply_list, and builds a SessionAdapter that draws every
 * SingleSessionViewMeta with SingleSessionViewHolder2 and never shows a status view. Rows are laid
 * out vertically. Tapping a row builds a router request for message/detail carrying the session
 * id, user info, source 1, match limits when present and a free video time, then hands it to
 * KRouter.
 */
package com.netease.bae.message.impl.session2.unreply

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.detail.ExtraParam
import com.netease.bae.message.impl.session.item.SessionAdapter
import com.netease.bae.message.impl.session.item.SingleSessionViewHolder2
import com.netease.bae.message.impl.session2.meta.SessionViewMeta
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.sankuai.waimai.router.core.UriRequest
import unnamed.DataEventType
import unnamed.ItemClickListener
import unnamed.LayoutIds2
import unnamed.RouteParamUtils
import unnamed.StatusViewFactory
import unnamed.UnReplyViewModel

class UnReplyListHelper(private val host: UnReplyPageFragment) :
    PagedListBindingHelper<SessionViewMeta>(
        "main",
        UnReplyViewModel::class.java,
        LayoutIds2.layout_unreply_list
    ) {

    /**
     * Maps every single-session item to SingleSessionViewHolder2 whatever its content;
     * createAdapter registers it as the type selector.
     */
    object SingleSessionViewTypeMapper : Function1<SingleSessionViewMeta, Class<out TypeBindingViewHolder<SingleSessionViewMeta, out ViewDataBinding>>> {
        override fun invoke(source: SingleSessionViewMeta): Class<out TypeBindingViewHolder<SingleSessionViewMeta, out ViewDataBinding>> {
            return SingleSessionViewHolder2::class.java
        }
    }

    // Never shows a loading/status view for this list.
    class LoadingStatusNever : StatusViewFactory() {
        override fun shouldShowStatus(loadingStatus: DataEventType?): Boolean {
            return false
        }
    }

    /**
     * Builds the detail route from the item; extend and its nested fields may be null, in which
     * case user_base is put as null and the match extras are skipped.
     */
    private fun openDetail(view: View, item: SingleSessionViewMeta) {
        val request = UriRequest(view.context, RouteParamUtils.buildPathUri(listOf("message/detail")))
        request.putExtra("sessionId", item.sessionId)
        request.putExtra("user_base", item.extend?.userInfo)
        request.putExtra("source", 1)

        // Match extras are added only when promMatch exists, so isMatch appears in the request
        // only for those sessions.
        item.extend?.bizExtInfo?.promMatch?.let {
            request.putExtra("isMatch", true)
            request.putExtra("maxChatCount", it.chats)
            request.putExtra("uncover", it.uncover)
            request.putExtra("targetUncover", it.targetUncover)
        }
        // A missing extend, bizExtInfo or freeVideoTime falls back to 0, so ExtraParam is attached
        // on every tap.
        val freeVideoTime = item.extend?.bizExtInfo?.freeVideoTime ?: 0
        request.putExtra("extra_params", ExtraParam(freeVideoTime))
        KRouter.route(request)
    }

    override fun createAdapter(): StatusPagedListAdapter<*, *> =
        SessionAdapter().apply {
            setStatusProvider(LoadingStatusNever())
            registerTypeSelector(SingleSessionViewMeta::class.java, SingleSessionViewTypeMapper)
            // The click lambda ignores the position argument and opens the detail route for the
            // tapped item.
            addClickListener(SingleSessionViewHolder2::class.java, ItemClickListener<SingleSessionViewMeta> { view, _, item ->
                openDetail(view, item)
            })
        }

    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        // Builds a plain vertical, non-reversed layout from the host fragment's context.
        recyclerView.layoutManager = LinearLayoutManager(host.context, LinearLayoutManager.VERTICAL, false)
    }

}
