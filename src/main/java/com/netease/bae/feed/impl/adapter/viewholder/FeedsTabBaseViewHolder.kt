/*
 * Base row holder for image feed posts. bind fills the data binding from a FeedsPostResult whose
 * event is a FeedsImageMeta, hands the media view to the supplied renderer, and wires the
 * family-tag and more-button clicks. The three update methods let the adapter refresh the like and
 * comment figures from a payload without a full rebind, and subclasses may override them.
 */
package com.netease.bae.feed.impl.adapter.viewholder

import android.net.Uri
import android.util.TypedValue
import android.view.View
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.feed.impl.adapter.ViewHolder
import com.netease.bae.feed.impl.databinding.FeedsItemBinding
import com.netease.bae.feed.impl.meta.FeedLikePayload
import com.netease.bae.feed.impl.meta.FeedPayload
import com.netease.bae.feed.meta.feed.FeedViewMeta
import com.netease.bae.feed.meta.feed.FeedsImageMeta
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.setMarginEnd
import unnamed.FeedPostRenderer
import unnamed.ServiceFacade

open class FeedsTabBaseViewHolder(
    open val binding: FeedsItemBinding,
    private val mode: Int,
    private val controller: FeedPostRenderer,
    private val reportCallback: ((String, View) -> Unit)? = null
) : ViewHolder(binding.root) {
    override fun bind(item: FeedViewMeta) {
        // If either cast fails, bind ends with nothing set, and the row keeps whatever it showed
        // before.
        val metaInfo = item as? FeedsPostResult ?: return
        val meta = metaInfo.event as? FeedsImageMeta ?: return
        val strUserId = ServiceFacade.getService<ISession>(ISession::class.java).strUserId
        // True when the logged-in user wrote the post; it drives setIsFollowed and the like-row
        // margin.
        val isSelf = (strUserId == meta.user.userId)
        binding.apply {
            setFeedsPost(meta)
            setIsLiked(meta.liked)
            setPostId(meta.likeCount)
            setUserId(meta.commentCount)
            setCount(mode)
            setIsFollowed(isSelf)
            familyTag.bind(meta.family?.tag?.value, meta.family?.levelLimit?.level)
            familyTag.setOnClickListener {
                onFamilyClick(item, this@FeedsTabBaseViewHolder, it)
            }
        }
        controller.render(binding.mediaItemFeeds, meta)
        // The user's own posts get no end margin; other posts get 16dp converted to pixels and
        // rounded, so density 2.625 gives 42 + 0.5, which truncates to 42.
        binding.likeItemFeedsLayout.setMarginEnd(
            if (isSelf) 0 else (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, appDisplayMetrics) + 0.5f).toInt()
        )
        binding.moreImage.setOnClickListener {
            onCommentClick(this@FeedsTabBaseViewHolder, item, it)
        }
    }

    private fun onFamilyClick(
        item: FeedViewMeta,
        feedsTabBaseViewHolder: FeedsTabBaseViewHolder,
        view: View
    ) {
        // Opens the family room page with the family id as liveRoomNo and a fixed source value.
        val uri = Uri.parse(WebUrlResolver.resolveMappedUrl("h5_roomInfo"))
            .buildUpon().appendQueryParameter("liveRoomNo", (item as FeedsPostResult).event.family?.familyId.toString())
            .appendQueryParameter("source","event_name").build()
        KRouter.routeInternal(feedsTabBaseViewHolder.context, uri)
    }

    private fun onCommentClick(
        feedsTabBaseViewHolder: FeedsTabBaseViewHolder,
        item: FeedViewMeta,
        it: View
    ) {
        // This cast holds because the listener is set only after bind's own casts succeed.
        val feedMeta = (item as FeedsPostResult).event
        val id = feedMeta.id
        // Does nothing when no callback was supplied.
        feedsTabBaseViewHolder.reportCallback?.invoke(id, it)
    }

    /**
     * Refreshes the liked state, the like count and the comment count through the same setters
     * bind uses.
     */
    open fun updateFromPayload(payload: FeedPayload) {
        binding.apply {
            setIsLiked(payload.liked)
            setPostId(payload.likeCount)
            setUserId(payload.commentCount)
        }
    }

    /**
     * Leaves the comment count untouched.
     */
    open fun updateLike(payload: FeedLikePayload) {
        binding.apply {
            setIsLiked(payload.liked)
            setPostId(payload.likeCount)
        }
    }

    open fun updateCommentCount(commentCount: Long) {
        binding.setUserId(commentCount)
    }
}
