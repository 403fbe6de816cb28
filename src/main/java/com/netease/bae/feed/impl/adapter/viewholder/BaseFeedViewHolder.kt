/*
 * Declares the common base for feed list view holders, binding one FeedViewMeta subtype through a
 * generic data binding.
 */
package com.netease.bae.feed.impl.adapter.viewholder

import androidx.databinding.ViewDataBinding
import com.netease.bae.feed.meta.feed.FeedViewMeta
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

abstract class BaseFeedViewHolder<T : FeedViewMeta>(binding: ViewDataBinding) :
    TypeBindingViewHolder<T, ViewDataBinding>(binding)
