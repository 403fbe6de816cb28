/*
 * Adapts a paged list of feed items into RecyclerView rows and connects each row's taps to
 * listener properties that the host assigns. getNormalItemViewType maps an item's type to a view
 * type, and onCreateNormalViewHolder builds the matching holder for that view type.
 * onBindNormalViewHolder binds the data and attaches click handlers that forward the position and
 * the item to those listeners. When onBindViewHolder receives a non-empty payload list, it skips
 * the full bind and only refreshes the like, comment-count or general fields on tab holders.
 * Status rows come from statusViewFactory when it is set, and a mode of 4 hides the no-more
 * status.
 */
package com.netease.bae.feed.impl.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.ui.AnimatedImageView
import com.netease.bae.feed.impl.adapter.viewholder.FeedsTabBaseViewHolder
import com.netease.bae.feed.impl.adapter.viewholder.FeedsVideoViewHolder
import com.netease.bae.feed.impl.databinding.FeedUnSupportItemBinding
import com.netease.bae.feed.impl.databinding.FeedsItemBinding
import com.netease.bae.feed.impl.meta.FeedCommentPayload
import com.netease.bae.feed.impl.meta.FeedLikePayload
import com.netease.bae.feed.impl.meta.FeedPayload
import com.netease.bae.feed.meta.feed.FeedViewMeta
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.log.auto.base.LogInfo
import com.netease.cloudmusic.utils.DimensionUtils
import unnamed.ChatUpBinding
import unnamed.ClickTrackable
import unnamed.DataEventType
import unnamed.DraweeViewPool
import unnamed.EventObservers
import unnamed.FeedChatUpEvent
import unnamed.ServiceLocator
import unnamed.StatusViewFactory
import unnamed.ViewIds2
import unnamed.AutoLogHelper
import widget.ChatupIcon

/**
 * The mode is passed to each created holder and to the video controller. The pool feeds the photo
 * wall binder of image rows, and the fragment is handed to video holders and their controller.
 */
class FeedsAdapter(private val mode: Int, private val pool: DraweeViewPool, private val fragment: Fragment): StatusPagedListAdapter<FeedViewMeta, ViewHolder>(), ClickTrackable {

    var enabled = false

    /**
     * Receives the position, the post, the tapped layout and the like button found inside that
     * layout; the last argument is null when no matching AnimatedImageView exists there.
     */
    var likeClickListener:((Int, FeedsPostResult, View, view: AnimatedImageView?)->Unit)? = null
    /**
     * Invoked every time the row at position 0 is bound as a tab holder, so it can fire again on
     * each rebind, not just once.
     */
    var firstBindListener:(()->Unit)? = null

    var chatupClickListener:((Int, FeedsPostResult, itemView: View, status: ChatupIcon.ChatupStatus)->Unit)? = null
    var actionClickListener:((Int, FeedsPostResult, View)->Unit)? = null
    var shareClickListener:((Int, FeedsPostResult, View)->Unit)? = null
    var moreClickListener:((Int, FeedsPostResult, View)->Unit)? = null
    /**
     * Unlike the post-specific listeners, this one receives taps from rows of every type,
     * including unsupported ones, which is why its item is the base FeedViewMeta.
     */
    var itemClickListener:((Int, FeedViewMeta, View)->Unit)? = null
    var statusViewFactory:StatusViewFactory? = null
    /**
     * Read only when a holder is created and passed into each new image or video holder, so
     * assigning it later does not reach rows that already exist.
     */
    var linkClickListener:((String, View) -> Unit)? = null
    var deleteClickListener:((Int, FeedsPostResult, View)->Unit)? = null

    fun setOnDeleteClickListener(listener: (Int, FeedsPostResult, View) -> Unit) {
        deleteClickListener = listener
    }

    /**
     * The status row's retry button.
     */
    fun setOnRetryClickListener(listener: View.OnClickListener) {
        // Stores the listener in the retry field inherited from StatusPagedListAdapter.
        retry = listener
    }

    /**
     * Example: an item of type 1002 yields view type 10001, which becomes a video holder. A null
     * item or any other type yields -10001, which becomes an unsupported row.
     */
    override fun getNormalItemViewType(position: Int): Int {
        val data = getItem(position)
        // 1001: image post, 1002: video post
        return when(data?.type) {
            1001 -> 10000
            1002 -> 10001
            else -> -10001
        }
    }

    /**
     * Does nothing when getItem returns null for this position.
     */
    override fun onBindNormalViewHolder(holder: ViewHolder, position: Int) {
        this.getItem(position)?.let { data->
            holder.bind(data)
            // The position captured here is the one at bind time; if items shift without a rebind,
            // this listener reports the old index.
            holder.itemView.setOnClickListener {
                dispatchItemClick(position, data, it)
            }
            // Only tab holders receive the per-control handlers and the chat-up wiring; other rows
            // get just the item click.
            if (holder is FeedsTabBaseViewHolder) {
                if (position == 0) {
                    firstBindListener?.invoke()
                }
                // This cast throws if a tab holder is ever bound to data that is not a
                // FeedsPostResult.
                val meta = data as FeedsPostResult
                holder.binding.likeItemFeedsLayout.setOnClickListener {
                    dispatchLikeClick(position, meta, it)
                }
                holder.binding.avatar.setOnClickListener {
                    dispatchCommentClick(position, meta, it)
                }
                holder.binding.commentText.setOnClickListener {
                    dispatchRepostClick(position, meta, it)
                }
                holder.binding.contentText.setOnClickListener {
                    dispatchActionClick(position, meta, it)
                }
                holder.binding.infoLayout.setOnClickListener {
                    dispatchShareClick(position, meta, it)
                }
                holder.binding.shareImage.setOnClickListener {
                    dispatchMoreClick(position, meta, it)
                }

                // Shows ToChat once the post's event has been touched and Chatup otherwise. The
                // second argument is true only when a profile exists and is not female, and false
                // when there is no profile.
                holder.binding.chatupIcon.setStatus(if (meta.event.touch) ChatupIcon.ChatupStatus.ToChat else ChatupIcon.ChatupStatus.Chatup,
                    Session.getProfile()?.run {
                        !this.isFemale
                    } ?: false)

                // A new binder is built on every bind, so its callbacks capture the current
                // position and meta.
                val chatupBinder = ChatUpBinding(
                    { null },
                    clickCallback = { itemView, clickStatus, reportEvent ->
                        chatupClickListener?.invoke(position, meta, itemView, clickStatus)
                        if (reportEvent) {
                            // Marks the event so the next bind of this row shows the ToChat
                            // status; the callback then returns the event's user to the binding.
                            meta.event.touch = true
                        }
                        meta.event.user
                    },
                    chatUpBehavior = { _, _, _ ->
                        meta.event._user?.let {
                            // Posts a chat-up event to the room state observer only when _user is
                            // non-null; otherwise the behavior does nothing.
                            ServiceLocator.instance.getService(IEventCenter::class.java)
                                .of(EventObservers::class.java).roomStateObserver.post(FeedChatUpEvent(it))
                        }
                    })
                holder.binding.chatupIcon.setClickable(chatupBinder)
            }
        }
    }

    /**
     * Payloads are applied in order, so a later payload overwrites an earlier one for the same
     * field. Holders that are not tab-based ignore payloads and are not rebound at all.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (holder is FeedsTabBaseViewHolder) {
                    when(payload) {
                        is FeedLikePayload -> {
                            holder.updateLike(payload)
                        }
                        is FeedCommentPayload -> {
                            holder.updateCommentCount(payload.commentCount)
                        }
                        is FeedPayload -> {
                            holder.updateFromPayload(payload)
                        }
                    }
                }
            }
        } else {
            // An empty payload list falls back to the superclass's full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Example: with mode 4 and NOMORE this returns false; any other mode or status defers to the
     * superclass.
     */
    override fun statusShouldShow(loadingStatus: DataEventType?): Boolean {
        // In mode 4 the no-more status is not shown
        if (mode == 4) {
            if (loadingStatus === DataEventType.NOMORE) {
                return false
            }
        }
        return super.statusShouldShow(loadingStatus)
    }

    override fun onCreateNormalViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = when(viewType) {
            10000 -> {
                // Replaces the inflated root's layout params so the row spans the full width and
                // wraps its content height.
                val itemBinding = FeedsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // Each image row gets its own PhotoWallBinder, and all of them share the adapter's
                // pool.
                FeedsViewHolder(itemBinding, PhotoWallBinder(pool), mode, linkClickListener)
            }
            10001 -> {
                val itemBinding = FeedsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // requireActivity throws if the fragment is not attached when a video row is
                // created; each video row gets its own controller.
                FeedsVideoViewHolder(fragment, itemBinding, mode, FeedsAdapterController(fragment.requireActivity(), mode), linkClickListener)
            }
            else -> UnSupportViewHolder(FeedUnSupportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                // Unsupported rows get a fixed height of 158dp, converted to pixels.
                root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(158f))
            })
        }
        return holder
    }

    private fun dispatchItemClick(position: Int, data: FeedViewMeta, view: View) {
        itemClickListener?.invoke(position, data, view)
    }

    private fun dispatchLikeClick(position: Int, meta: FeedsPostResult, view: View) {
        // Looks up the like button inside the tapped layout; the safe cast yields null when that
        // view is missing or is not an AnimatedImageView.
        likeClickListener?.invoke(position, meta, view, view.findViewById<View>(ViewIds2.like_button) as? AnimatedImageView)
    }

    /**
     * Forwards to actionClickListener, the same listener used by the repost and action
     * dispatchers.
     */
    private fun dispatchCommentClick(position: Int, meta: FeedsPostResult, view: View) {
        actionClickListener?.invoke(position, meta, view)
    }

    private fun dispatchRepostClick(position: Int, meta: FeedsPostResult, view: View) {
        actionClickListener?.invoke(position, meta, view)
    }

    private fun dispatchActionClick(position: Int, meta: FeedsPostResult, view: View) {
        actionClickListener?.invoke(position, meta, view)
    }

    private fun dispatchShareClick(position: Int, meta: FeedsPostResult, view: View) {
        shareClickListener?.invoke(position, meta, view)
    }

    private fun dispatchMoreClick(position: Int, meta: FeedsPostResult, view: View) {
        moreClickListener?.invoke(position, meta, view)
    }

    /**
     * Tracking is on unless AutoLogHelper says to ignore this adapter.
     */
    override fun isTrackingEnabled(): Boolean {
        return !AutoLogHelper.shouldIgnore(this)
    }

    override fun onViewLog(view: View, info: LogInfo) {

    }

    override fun bindLogInfo(view: View, info: LogInfo) {
        // Click logging is delegated to AutoLogHelper, with this adapter as the source.
        AutoLogHelper.logClick(this, view, info)
    }

    /**
     * Falls back to the superclass holder when no factory is set or when the factory returns null.
     */
    override fun provideStatusViewHolder(parent: Context): StatusViewHolder {
        return (statusViewFactory?.createStatusViewHolder(parent))
            ?: super.provideStatusViewHolder(parent)
    }
}
