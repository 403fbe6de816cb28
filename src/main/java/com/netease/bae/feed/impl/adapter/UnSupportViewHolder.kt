package com.netease.bae.feed.impl.adapter

import android.view.View
import com.netease.bae.feed.impl.databinding.FeedUnSupportItemBinding
import com.netease.bae.feed.meta.feed.FeedUnKnowMeta
import com.netease.bae.feed.meta.feed.FeedViewMeta
import unnamed.MarketNavigator

/**
 * Holder for feed entries the client cannot show. For FeedUnKnowMeta, tapping the subtitle opens
 * the app market or store.
 */
class UnSupportViewHolder(private val binding: FeedUnSupportItemBinding) : ViewHolder(binding.root) {

    override fun bind(data: FeedViewMeta) {
        // Other data types set no listener, so a listener set by an earlier bind of this holder is
        // kept.
        if (data is FeedUnKnowMeta) {
            binding.subtitleText.setOnClickListener {
                onUnsupportedClick(it)
            }
        }
    }

    companion object {
        private fun onUnsupportedClick(view: View) {
            MarketNavigator.openMarketOrStore(view.context)
        }
    }
}
