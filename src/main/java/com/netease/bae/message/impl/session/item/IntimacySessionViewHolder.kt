/*
 * Shows an intimacy session as a horizontal strip. The init block wires one adapter, spacing
 * decoration and horizontal layout manager into the layout's RecyclerView once, and render only
 * swaps that adapter's items and makes the empty text open the intimacy list route.
 */
package com.netease.bae.message.impl.session.item

import androidx.recyclerview.widget.LinearLayoutManager

import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.NovaListBinding
import com.netease.bae.message.impl.session.meta.IntiMacySession
import com.sankuai.waimai.router.core.UriRequest

import unnamed.IntimacyAdapter
import unnamed.ItemClickListener
import unnamed.ItemSpacingDecoration
import unnamed.RouteParamUtils

class IntimacySessionViewHolder(val binding: NovaListBinding) : ISessionViewHolder<IntiMacySession>(binding) {

    private val mAdapter = IntimacyAdapter()

    init {
        binding.recyclerView.run {
            adapter = mAdapter
            addItemDecoration(ItemSpacingDecoration())
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun render(data: IntiMacySession?, pos: Int, clickListener: ItemClickListener<IntiMacySession>?) {
        // A null session leaves the previous items in place, because the same adapter instance is
        // reused across binds.
        data?.let {
            mAdapter.setItems(it.metas)
        }

        // 跳转亲密度列表页
        binding.emptyText.setOnClickListener {
            val request = UriRequest(it.context, RouteParamUtils.buildPathUri(listOf("intimacy/list")))
            KRouter.route(request)
        }
    }

}
