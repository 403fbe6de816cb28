/*
 * Binds one image feed post into a list row and wires its taps. render writes the post's fields
 * into the data binding and passes the media to a PhotoWallBinder, then attaches listeners only
 * when the row's context is a FragmentActivity. A like tap calls the activity-scoped
 * FeedLikeViewModel and, on success, posts a FeedLikeChangeEvent on the event center rather than
 * editing the post itself. The avatar, comment and content taps open the author's profile, and a
 * row tap opens the post's detail page. The chat-up icon reads and sets the post's touch flag.
 */
package com.netease.bae.feed.impl.adapter.viewholder

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.feed.impl.adapter.PhotoWallBinder
import com.netease.bae.feed.impl.databinding.FeedsItemBinding
import com.netease.bae.feed.impl.meta.FeedInfo
import com.netease.bae.feed.impl.meta.operation.FeedLikeRequest
import com.netease.bae.feed.impl.vm.FeedLikeViewModel
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.ChatUpBinding
import unnamed.DraweeViewPool
import unnamed.EventObservers
import unnamed.FeedChatUpEvent
import unnamed.FeedLikeChangeEvent
import unnamed.ItemClickListener
import unnamed.ResultObserver2
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import widget.ChatupIcon

class FeedsImageViewHolder(val binding: FeedsItemBinding) : BaseFeedViewHolder<FeedsPostResult>(binding) {

    /**
     * Each holder owns its own binder and drawee pool, so media views are not shared between rows.
     */
    private val controller = PhotoWallBinder(DraweeViewPool())
    private val event by lazy {
        // Resolved once on first use and reused for every like event this holder posts.
        ServiceLocator.getService(IEventCenter::class.java).of(EventObservers::class.java)
    }

    // Only available when the item is hosted by a FragmentActivity
    private val feedsOperationViewModel: FeedLikeViewModel? by lazy {
        // Scoped to the activity, so all rows in the same activity share one view model instance.
        val activity = itemView.context as? FragmentActivity
        activity?.let {
            ViewModelProvider(it)[FeedLikeViewModel::class.java]
        }
    }

    private fun onAvatar(activity: FragmentActivity, result: FeedsPostResult) {
        KRouter.route(RouteRequest(activity, RouteParamUtils.buildPathUri(listOf("profile/detail"))).apply {
            putExtra("userId", result.event.user.userId)
            putExtra("profile", result.event.user)
        })
    }

    override fun render(result: FeedsPostResult?, position: Int, listener: ItemClickListener<FeedsPostResult>?) {
        binding.setCount(4)
        // With a null result only the count is set, and listeners attached by an earlier render
        // stay on the views.
        result ?: return
        binding.setFeedsPost(result.event)
        binding.setIsLiked(result.event.liked)
        binding.setPostId(result.event.likeCount)
        binding.setUserId(result.event.commentCount)
        controller.render(binding.mediaItemFeeds, result.event)
        (itemView.context as? FragmentActivity)?.let { activity ->

            binding.likeItemFeedsLayout.setOnClickListener {
                // Stopping first resets any running animation, so it replays from the start when
                // the tap is a like rather than an unlike.
                binding.animatedImage.stop()
                if (!result.event.liked) {
                    binding.animatedImage.start()
                }
                // Asks for the opposite of the current liked state; a new observer is registered
                // on the activity for each tap.
                feedsOperationViewModel?.likeFeed(!result.event.liked, FeedLikeRequest(result.id))
                    ?.observe(activity, object : ResultObserver2<FeedLikeRequest, Any>() {
                        override fun onData(param: FeedLikeRequest, data: Any) {
                            // The count is derived from the state before the tap: liked with 3
                            // likes gives 2, liked with 0 gives 0, and unliked with 3 gives 4.
                            val likeNum = if (result.event.liked) {
                                // never below zero
                                val count = result.event.likeCount - 1
                                if (count < 0) 0L else count
                            } else {
                                result.event.likeCount + 1
                            }
                            // Carries the adapter position so listeners can locate the row;
                            // result.event itself is not updated here.
                            event.seatObserver.post(FeedLikeChangeEvent(result.id, !result.event.liked, likeNum, position))
                        }
                    })
            }
            binding.avatar.setOnClickListener {
                onAvatar(activity, result)
            }
            binding.commentText.setOnClickListener {
                onAvatar(activity, result)
            }
            binding.contentText.setOnClickListener {
                onAvatar(activity, result)
            }

            binding.chatupIcon.let {
                val status = if (result.event.touch) {
                    ChatupIcon.ChatupStatus.ToChat
                } else {
                    ChatupIcon.ChatupStatus.Chatup
                }
                // A missing profile counts as not male, because null does not equal false.
                val isMale = Session.profile?.isFemale == false
                it.setStatus(status, isMale)
                it.setClickable(ChatUpBinding({ null }, { _, _, change ->
                    if (change) {
                        // The touch flag is set only when the callback reports a change, so the
                        // next render shows the ToChat status.
                        result.event.touch = true
                    }
                    result.event.user
                }, { _, _, _ ->
                    ServiceLocator.getService(IEventCenter::class.java).of(EventObservers::class.java).roomStateObserver.post(
                        FeedChatUpEvent(result.event.user)
                    )
                }))
            }

            // The FeedInfo extra carries the whole post to the detail page alongside its id.
            itemView.setOnClickListener {
                val feed = result.event
                RouteRequest(activity, RouteParamUtils.buildPathUri(listOf("timeline/detail"))).apply {
                    putExtra("resourceId", feed.id)
                    putExtra("FEED_INFO", FeedInfo(feed))
                }.navigate(KRouter)
            }
        }
    }
}
