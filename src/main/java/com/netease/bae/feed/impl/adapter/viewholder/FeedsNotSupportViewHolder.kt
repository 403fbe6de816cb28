/*
 * Renders a feed type the app cannot display, with one tap target that opens the app market or
 * store.
 */
package com.netease.bae.feed.impl.adapter.viewholder

import com.netease.bae.feed.impl.databinding.FeedUnSupportItemBinding
import com.netease.bae.feed.meta.feed.FeedUnKnowMeta
import unnamed.ItemClickListener
import unnamed.MarketNavigator

class FeedsNotSupportViewHolder(val binding: FeedUnSupportItemBinding) : BaseFeedViewHolder<FeedUnKnowMeta>(binding) {

    override fun render(meta: FeedUnKnowMeta?, position: Int, listener: ItemClickListener<FeedUnKnowMeta>?) {

        // The meta is ignored, so every unsupported item renders the same.
        binding.subtitleText.setOnClickListener {
            MarketNavigator.openMarketOrStore(it.context)
        }

    }

}
