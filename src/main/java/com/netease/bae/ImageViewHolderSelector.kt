/*
 * Maps every FeedsPostResult to FeedsImageViewHolder, whatever the post contains, so any adapter
 * that uses it as a type selector renders all posts with that one holder.
 */
package com.netease.bae

import androidx.databinding.ViewDataBinding
import com.netease.bae.feed.impl.adapter.viewholder.FeedsImageViewHolder
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

object ImageViewHolderSelector :
    Function1<FeedsPostResult,
        Class<out TypeBindingViewHolder<FeedsPostResult, out ViewDataBinding>>> {

    override fun invoke(
        feed: FeedsPostResult
    ): Class<out TypeBindingViewHolder<FeedsPostResult, out ViewDataBinding>> {
        return FeedsImageViewHolder::class.java
    }
}
