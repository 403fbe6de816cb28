/*
 * Builds the adapter for a paged comment list and wires its clicks. Status rows get a retry action
 * that asks the view model's current source to reload. Taps on a comment's avatar or name open the
 * author's profile. A tap on the content either forwards a flagged long press to the caller's
 * listener or opens the profile of the user being replied to. The list jumps back to the top when
 * the data is reset or rows are inserted at the start.
 */
package com.netease.bae.feed.impl.comment

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.bae.feed.impl.detail.meta.CommentInfo
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.sankuai.waimai.router.core.UriRequest
import unnamed.FeedCommentListViewModel
import unnamed.ItemClickListener
import unnamed.RetryAutoBindAdapter
import unnamed.RouteParamUtils
import unnamed.StatusViewFactory
import unnamed.ViewIds2

class CommentListPresenter(private val itemClick: ItemClickListener<CommentInfo>) : PagedListBindingHelper<CommentInfo>("main", FeedCommentListViewModel::class.java, 0) {
    /**
     * Shared by the adapter's retry row and the status view, so both reload the same current
     * source.
     */
    private val retryListener = View.OnClickListener {
        (viewModel as FeedCommentListViewModel).currentSource?.retry()
    }

    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        val adapter = RetryAutoBindAdapter<CommentInfo>(retryListener)
        adapter.setStatusProvider(object : StatusViewFactory() {
            override fun createStatusViewHolder(context: Context): StatusViewHolder {
                // Uses the fragment's context rather than the context passed in.
                return CommentStatusViewHolder(fragment.requireContext(), retryListener)
            }
        })
        adapter.setItemClickListener(itemClick)
        // Does nothing when the comment has no user or id, or when the fragment has no activity.
        val profileClickListener = ItemClickListener<CommentInfo> { _, _, item ->
            item.user?.userId?.let {
                fragment.activity?.let { activity ->
                    val request = UriRequest(
                        activity, RouteParamUtils.buildPathUri(listOf("profile/detail"))
                    )
                    request.putExtra("userId", it)
                    KRouter.route(request)
                }
            }
        }
        adapter.getClickListenerGroup(CommentViewHolder::class.java).register(ViewIds2.avatar, profileClickListener)
        adapter.getClickListenerGroup(CommentViewHolder::class.java).register(ViewIds2.name, profileClickListener)
        // isLongClick is set by CommentViewHolder's long-press handlers. When it is set, the event
        // goes to the caller's listener. Otherwise the tap opens the replied-to user's profile.
        adapter.getClickListenerGroup(CommentViewHolder::class.java).register(ViewIds2.content, ItemClickListener<CommentInfo> { view, position, item ->
            if (item.isLongClick) {
                itemClick.onItemClick(view, position, item)
            } else {
                item.replyUser?.userId?.let {
                    fragment.activity?.let { activity ->
                        val request = UriRequest(
                            activity, RouteParamUtils.buildPathUri(listOf("profile/detail"))
                        )
                        request.putExtra("userId", it)
                        KRouter.route(request)
                    }
                }
            }
        })

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            // A full data change, such as a refresh, returns the list to the first comment.
            override fun onChanged() {
                recyclerView?.scrollToPosition(0)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only inserts at the head scroll to the top, so pages appended at the end keep
                // the current position.
                if (positionStart == 0) {
                    recyclerView?.scrollToPosition(0)
                }
            }
        })

        return adapter
    }

    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        // Removing the animator stops change animations when rows are rebound.
        recyclerView.itemAnimator = null
    }
}
