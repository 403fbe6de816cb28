/*
 * Shows a bar for one browsed feed post and keeps its like state in step with like changes posted
 * on a shared event channel. Setup reads the post from the launching intent and either hides the
 * bar for the viewer's own post or shows it. It then subscribes to like-change events for that
 * post. A like click sends the toggled state through the activity-scoped view model. On success it
 * posts an event and does not edit the post directly, so the bar refreshes only through that event
 * path.
 */
package com.netease.bae.feed.impl.browser

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.feed.impl.databinding.LayoutFeedBrowserBinding
import com.netease.bae.feed.impl.meta.FeedsBrowserInfo
import com.netease.bae.feed.impl.meta.operation.FeedLikeRequest
import com.netease.bae.feed.impl.vm.FeedLikeViewModel
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.structure.plugin.PluginHolder
import com.netease.cloudmusic.utils.dp
import unnamed.BottomBarAttacher
import unnamed.EventObservers
import unnamed.FeedLikeChangeEvent
import unnamed.LayoutIds
import unnamed.MatchFloatingHost
import unnamed.ResultObserver2
import unnamed.ServiceLocator
import unnamed.ViewGroupHolder
import unnamed.showOrHide

class FeedBrowserHolder(
    private val layout: ConstraintLayout,
    private val host: FragmentActivity,
    intent: Intent?
) : PluginHolder<LayoutFeedBrowserBinding, FeedsBrowserInfo>(BottomBarAttacher(layout), host) {

    /**
     * One observer group is used both to post like changes and to receive them, so this holder
     * also hears changes made elsewhere.
     */
    private val eventCenter: EventObservers by lazy {
        ServiceLocator.instance.getService(IEventCenter::class.java).of(EventObservers::class.java)
    }

    /**
     * Scoped to the host activity, so the view model is shared with anything else in that activity
     * asking the same provider.
     */
    private val feedViewModel: FeedLikeViewModel by lazy {
        ViewModelProvider(host).get(FeedLikeViewModel::class.java)
    }

    init {
        // A missing extra or one of another type yields null, which falls to the else branch and
        // shows the bar with no data.
        var feedsBrowserInfo = intent?.getSerializableExtra("browser_info") as? FeedsBrowserInfo
        val user: UserBase? = feedsBrowserInfo?.user
        if (feedsBrowserInfo != null && user != null && user.isMe()) {
            showOrHide(false)
        } else {
            showOrHide(true, feedsBrowserInfo)
        }
        // Non-sticky observation delivers only events posted after this point, and it is bound to
        // this holder's lifecycle.
        eventCenter.seatObserver.observeNoSticky(lifecycleOwner()) { event: FeedLikeChangeEvent? ->
            onLikeChanged(feedsBrowserInfo, event)
        }
    }

    private fun onLikeChanged(feedsBrowserInfo: FeedsBrowserInfo?, event: FeedLikeChangeEvent?) {
        event ?: return
        // Events for other posts are ignored, so only changes to the browsed post touch this bar.
        if (event.postId != feedsBrowserInfo?.postId) return
        // The same object stays bound to the click listeners, so the next like click reads the
        // updated liked flag.
        feedsBrowserInfo?.liked = event.liked
        feedsBrowserInfo?.likeCount = event.likeCount
        showOrHide(true, feedsBrowserInfo)
    }

    private fun onChatClick(feedsBrowserInfo: FeedsBrowserInfo, view: View) {
        val service = ServiceLocator.instance.getService(MatchFloatingHost::class.java)
        service.chatUp(host,layout,feedsBrowserInfo.user,object : ViewGroupHolder<ConstraintLayout>(layout){
            override fun attachView(view: View) {
                val layoutParams =
                        view.layoutParams as ConstraintLayout.LayoutParams
                // Pins the chat view to the parent's bottom edge, 104dp up, with 20dp side
                // margins.
                layoutParams.bottomToBottom = ConstraintSet.PARENT_ID
                layoutParams.bottomMargin = dp(104)
                layoutParams.marginEnd = dp(20)
                layoutParams.marginStart = dp(20)
                container.addView(view, layoutParams)
            }
        })
    }

    override fun getLayoutId(): Int = LayoutIds.layout_feed_browser

    override fun bind(item: FeedsBrowserInfo, isInit: Boolean) {
        super.bind(item, isInit)
        val binding = binding ?: return
        item ?: return
        binding.browserInfo = item
        // Listeners are set again on every bind so they capture the item currently shown.
        binding.likeButton.setOnClickListener { view ->
            onLikeClick(item, view)
        }
        binding.chatButton.setOnClickListener { view ->
            onChatClick(item, view)
        }
    }

    private fun onLikeClick(feedsBrowser: FeedsBrowserInfo, view: View) {
        feedViewModel.likeFeed(
            !feedsBrowser.liked,
            FeedLikeRequest(feedsBrowser.postId)
        ).observe(lifecycleOwner(), object : ResultObserver2<FeedLikeRequest, Any>() {
            override fun onData(t: FeedLikeRequest, data: Any) {
                // Computes the count after the toggle from the pre-click state. If the post was
                // liked with a count of 5, the new count is 4, and a count of 0 clamps to 0. If it
                // was not liked, 5 becomes 6.
                val likeCount = if(feedsBrowser.liked) {
                    (feedsBrowser.likeCount - 1).takeIf { it >= 0 } ?: 0L
                }else {
                    feedsBrowser.likeCount + 1
                }
                // The posted event comes back through onLikeChanged, which is what updates the
                // post object and the bar.
                eventCenter.seatObserver.post(FeedLikeChangeEvent(feedsBrowser.postId, !feedsBrowser.liked, likeCount))
            }
        })
    }
}
