/*
 * Binds one feed post to a list row with an embedded video area and drives that video through
 * Playable: the list asks canPlay whether the media is visible, then calls play or stop, and
 * detaching the row from the window also stops it. render fills the data binding, hands the media
 * view to the controller, and wires the clicks. The like button goes through an activity-scoped
 * view model, and its result is broadcast as an event. Avatar, text and row clicks route to the
 * profile or post-detail screens. The play and stop flags are shared state that turn a repeated
 * call into a no-op until the other method runs.
 */
package com.netease.bae.feed.impl.adapter.viewholder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.bae.feed.impl.adapter.FeedsAdapterController
import com.netease.bae.feed.impl.databinding.FeedsItemBinding
import com.netease.bae.feed.impl.meta.FeedInfo
import com.netease.bae.feed.impl.meta.operation.FeedLikeRequest
import com.netease.bae.feed.impl.vm.FeedLikeViewModel
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.ChatUpBinding
import unnamed.EventObservers
import unnamed.FeedChatUpEvent
import unnamed.FeedLikeChangeEvent
import unnamed.ItemClickListener
import unnamed.Playable
import unnamed.ResultObserver2
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import widget.ChatupIcon

class FeedsPersonVideoViewHolder(val binding: FeedsItemBinding) :
    BaseFeedViewHolder<FeedsPostResult>(binding),
    Playable {

    /**
     * Null when the row's context is not a FragmentActivity; play, stop and render then skip the
     * controller, and only the flags change.
     */
    private val controller =
        (binding.root.context as? FragmentActivity)?.let { FeedsAdapterController(it, 4) }

    init {
        // Stopping on detach keeps a row that is scrolled away or recycled from playing on;
        // attaching does nothing, so playback resumes only when play is called again.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                this@FeedsPersonVideoViewHolder.stop()
            }
        })
    }

    // Playable while the media area lies within the list's visible bounds.
    override fun canPlay(): Boolean {
        val parent = itemView.parent as? RecyclerView ?: return false
        // With the media at y=100, height 300, and a list 1000 high, the row's y must fall in
        // -100..600.
        return itemView.y >= -binding.mediaItemFeeds.y && itemView.y <= parent.height - binding.mediaItemFeeds.height - binding.mediaItemFeeds.y
    }

    /**
     * Resolved on the first like result, not when the holder is built.
     */
    private val event by lazy { ServiceLocator.get(IEventCenter::class.java).of(EventObservers::class.java) }
    /**
     * Scoped to the activity, so every row in that activity shares one instance; null when the
     * context is not a FragmentActivity, which turns the like call below into a no-op.
     */
    private val feedsOperationViewModel by lazy {
        (itemView.context as? FragmentActivity)?.let {
            ViewModelProvider(it).get(FeedLikeViewModel::class.java)
        }
    }

    /**
     * play and stop each guard on their own flag and clear the other's, so repeated play calls do
     * nothing until stop runs, and the same holds the other way round; both flags start false, so
     * a first stop reaches the controller even if play never ran.
     */
    private var play = false
    override fun play() {
        if (this.play) return
        controller?.play()
        this.play = true
        this.stop = false
    }

    private var stop = false
    override fun stop() {
        if (this.stop) return
        controller?.stop()
        this.stop = true
        this.play = false
    }

    override fun render(item: FeedsPostResult?, position: Int, listener: ItemClickListener<FeedsPostResult>?) {
        // Set before the null check, so a null item still gets this count.
        binding.setCount(4)
        item ?: return
        binding.setFeedsPost(item.event)
        binding.setIsLiked(item.event.liked)
        binding.setPostId(item.event.likeCount)
        binding.setUserId(item.event.commentCount)
        controller?.render(binding.mediaItemFeeds, item.event)
        // Without a FragmentActivity the post data and media are still bound, but none of the
        // click listeners below are set.
        val activity = itemView.context as? FragmentActivity ?: return
        binding.likeItemFeedsLayout.setOnClickListener {
            binding.animatedImage.apply {
                stop()
                // The animation restarts only when the post is not yet liked, that is, when this
                // click likes rather than unlikes.
                if (!item.event.liked) {
                    start()
                }
            }
            // Requests the opposite of the current liked state; item.event is not changed here, so
            // the new state reaches the list only through the posted event.
            feedsOperationViewModel?.likeFeed(!item.event.liked, FeedLikeRequest(item.id))
                ?.observe(activity, object : ResultObserver2<FeedLikeRequest, Any>() {
                    override fun onData(p: FeedLikeRequest, data: Any) {
                        // The count comes from the state before the click: liked with 5 likes
                        // gives 4, liked with 0 stays 0 through the clamp, and not liked with 5
                        // gives 6.
                        val count = if (item.event.liked) {
                            val likeCount = item.event.likeCount - 1
                            if (likeCount >= 0) likeCount else 0
                        } else {
                            item.event.likeCount + 1
                        }
                        // Sends the post id, the new liked state, the new count and the adapter
                        // position captured when render ran.
                        event.seatObserver.post(FeedLikeChangeEvent(item.id, !item.event.liked, count, position))
                    }
                })
        }
        // The avatar, the comment text and the content text all open the author's profile.
        binding.avatar.setOnClickListener { view ->
            onAvatar(activity, item)
        }
        binding.commentText.setOnClickListener { view ->
            onAvatar(activity, item)
        }

        binding.contentText.setOnClickListener { view ->
            onAvatar(activity, item)
        }

        binding.chatupIcon.apply {
            // Shows ToChat once the post has been touched and Chatup otherwise; the second
            // argument is true only when a profile exists and is not female, because a null
            // profile yields null, which is not false.
            setStatus(
                if (item.event.touch) ChatupIcon.ChatupStatus.ToChat else ChatupIcon.ChatupStatus.Chatup,
                Session.profile?.isFemale == false
            )
            setClickable(
                ChatUpBinding(
                    { null },
                    { _, _, isSend ->
                        if (isSend) {
                            // Marks the post so that a later render shows the ToChat status.
                            item.event.touch = true
                        }
                        item.event.user
                    },
                    { _, _, _ ->
                        ServiceLocator.get(IEventCenter::class.java).of(EventObservers::class.java).roomStateObserver
                            .post(FeedChatUpEvent(item.event.user))
                    }
                )
            )
        }

        // Opens the post detail screen, passing the post id and a FeedInfo built from the post.
        itemView.setOnClickListener {
            val feedsMeta = item.event
            val request = RouteRequest(activity, RouteParamUtils.buildPathUri(listOf("timeline/detail")))
            request.putExtra("resourceId", feedsMeta.id)
            request.putExtra("FEED_INFO", FeedInfo(feedsMeta))
            request.navigate(KRouter)
        }
    }

    /**
     * Passes both the user id and the whole user object to the profile screen.
     */
    private fun onAvatar(activity: FragmentActivity, item: FeedsPostResult) {
        val request = RouteRequest(activity, RouteParamUtils.buildPathUri(listOf("profile/detail")))
        request.putExtra("userId", item.event.user.userId)
        request.putExtra("profile", item.event.user)
        KRouter.route(request)
    }
}
