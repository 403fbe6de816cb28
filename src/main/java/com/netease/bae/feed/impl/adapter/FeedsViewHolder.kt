/*
 * Feed list item holder that passes its binding, mode, renderer and optional report callback to
 * FeedsTabBaseViewHolder, which holds all of its behaviour.
 */
package com.netease.bae.feed.impl.adapter

import android.view.View
import com.netease.bae.feed.impl.adapter.viewholder.FeedsTabBaseViewHolder
import com.netease.bae.feed.impl.databinding.FeedsItemBinding
import unnamed.FeedPostRenderer

class FeedsViewHolder(binding: FeedsItemBinding, controller: FeedPostRenderer, mode: Int, reportCallback: ((String, View) -> Unit)? = null) : FeedsTabBaseViewHolder(binding, mode, controller, reportCallback)
