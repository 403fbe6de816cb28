/*
 * Implements the feed contract by delegating to shared services and feed-specific classes. The
 * four event getters each look up the same EventObservers group through ServiceFacade and the
 * event center, then return one of its channels, so every subscriber shares one channel per event
 * kind. The holder maps are built fresh on each call. The plugin builders and the user-feed loader
 * create a new object per call, and the video plugin is bound before it is returned.
 */
package com.netease.bae.feed.impl

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.netease.appcommon.browser.FeedVideoMeta
import com.netease.bae.feed.FeedsInterface
import com.netease.bae.feed.impl.adapter.viewholder.FeedsBrowserVideoPlugin
import com.netease.bae.feed.impl.adapter.viewholder.FeedsImageViewHolder
import com.netease.bae.feed.impl.adapter.viewholder.FeedsNotSupportViewHolder
import com.netease.bae.feed.impl.adapter.viewholder.FeedsPersonVideoViewHolder
import com.netease.bae.feed.impl.browser.FeedBrowserHolder
import com.netease.bae.feed.impl.vm.UserFeedDataSource
import com.netease.bae.feed.meta.FeedContentWithCount
import com.netease.bae.feed.meta.FeedsRedDotMeta
import com.netease.bae.feed.meta.feed.FeedUnKnowMeta
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.eventcenter.IEventObserver
import java.util.LinkedHashMap
import unnamed.CoroutineContextHolder
import unnamed.EventObservers
import unnamed.FeedCommentChangeEvent
import unnamed.FeedLikeChangeEvent
import unnamed.FeedPublishEvent
import unnamed.FeedsRedDotManager
import unnamed.InfoBinder
import unnamed.ServiceFacade
import unnamed.Resource
import unnamed.ViewHost

class FeedImpl : FeedsInterface {

    override fun getFeedsRedDotMeta(): LiveData<FeedsRedDotMeta?>? {
        return FeedsRedDotManager.getRedDotLiveData()
    }

    /**
     * The publish observer is the group's giftObserver channel, used as it stands.
     */
    override fun getFeedPublish(): IEventObserver<FeedPublishEvent> {
        return ServiceFacade.get(IEventCenter::class.java)
            .of(EventObservers::class.java)
            .giftObserver
    }

    override fun getPostComment(): IEventObserver<FeedCommentChangeEvent> {
        return ServiceFacade.get(IEventCenter::class.java)
            .of(EventObservers::class.java)
            .userObserver
    }

    override fun getPostLike(): IEventObserver<FeedLikeChangeEvent> {
        return ServiceFacade.get(IEventCenter::class.java)
            .of(EventObservers::class.java)
            .seatObserver
    }

    /**
     * Returns messageObserver, the channel FeedWebImpl.notifyFeedDelete posts deleted post ids to,
     * so subscribers here receive those ids.
     */
    override fun deletePost(): IEventObserver<String> {
        return ServiceFacade.get(IEventCenter::class.java)
            .of(EventObservers::class.java)
            .messageObserver
    }

    /**
     * Returns a new LinkedHashMap on every call, so callers may change it freely, and insertion
     * order is kept. FeedsPostResult items render as images, and FeedUnKnowMeta items fall back to
     * the not-supported holder.
     */
    override fun getUserFeedMetaMap(): Map<Class<*>, Class<*>>? {
        val map = LinkedHashMap<Class<*>, Class<*>>()
        map[FeedsPostResult::class.java] = FeedsImageViewHolder::class.java
        map[FeedUnKnowMeta::class.java] = FeedsNotSupportViewHolder::class.java
        return map
    }

    /**
     * Uses the same keys as getUserFeedMetaMap, but FeedsPostResult maps to the person-video
     * holder, so one data type renders differently depending on which map the list uses.
     */
    override fun getUserVideoFeed(): Map<Class<*>, Class<*>>? {
        val map = LinkedHashMap<Class<*>, Class<*>>()
        map[FeedsPostResult::class.java] = FeedsPersonVideoViewHolder::class.java
        map[FeedUnKnowMeta::class.java] = FeedsNotSupportViewHolder::class.java
        return map
    }

    override fun getFeedBrowserPlugin(
        type: String,
        layout: ConstraintLayout,
        activity: FragmentActivity,
        intent: Intent?,
    ): InfoBinder<*> {
        // The return type is narrowed to non-null, so this implementation always yields a holder
        // built from layout, activity and intent.
        return FeedBrowserHolder(layout, activity, intent)
    }

    override fun getFeedVideoPlugin(
        host: FragmentActivity,
        locator: ViewHost,
        playerId: Int,
        info: FeedVideoMeta,
    ): InfoBinder<*> {
        // showLoading and playWhenStart are passed to the constructor, and the plugin is then
        // bound to the same info, so callers receive a plugin that is already bound.
        val v = FeedsBrowserVideoPlugin(host, locator, playerId, info.showLoading, info.playWhenStart)
        v.bind(info)
        return v
    }

    override fun getUserFeed(
        scope: CoroutineContextHolder,
        uid: String,
        size: Int,
        cursor: String,
    ): LiveData<Resource<Int, FeedContentWithCount>> {
        // A new data source is created for every call and tied to the caller's coroutine holder,
        // so repeated calls don't share paging state.
        return UserFeedDataSource(scope).getUserFeeds(size, cursor, uid)
    }
}
