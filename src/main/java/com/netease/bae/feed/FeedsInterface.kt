/*
 * Declares the feed module's outward contract, so other modules can reach feed state, feed events,
 * feed view builders and user-feed loading without depending on the implementing classes. Callers
 * subscribe to the returned LiveData and event observers, or use the returned binders and
 * holder-class maps directly. The interface itself keeps no state and requires no call order.
 */
package com.netease.bae.feed

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.netease.appcommon.browser.FeedVideoMeta
import com.netease.bae.feed.meta.FeedContentWithCount
import com.netease.bae.feed.meta.FeedsRedDotMeta
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.eventcenter.IEventObserver
import unnamed.CoroutineContextHolder
import unnamed.FeedCommentChangeEvent
import unnamed.FeedLikeChangeEvent
import unnamed.FeedPublishEvent
import unnamed.InfoBinder
import unnamed.Resource
import unnamed.ViewHost

/**
 * 动态，对外接口
 */
interface FeedsInterface : INoProguard {

    /**
     * 动态红点信息
     */
    fun getFeedsRedDotMeta(): LiveData<FeedsRedDotMeta?>?

    /**
     * 动态发布成功监听
     */
    fun getFeedPublish(): IEventObserver<FeedPublishEvent>

    /**
     * 动态评论监听
     */
    fun getPostComment(): IEventObserver<FeedCommentChangeEvent>

    /**
     * 点赞,喜爱状态改变监听
     */
    fun getPostLike(): IEventObserver<FeedLikeChangeEvent>

    /**
     * 删除动态
     */
    fun deletePost(): IEventObserver<String>

    /**
     * Maps a feed data class to the view-holder class that renders it, so a list can pick a holder
     * by the runtime class of each item.
     */
    fun getUserFeedMetaMap(): Map<Class<*>, Class<*>>?

    fun getUserVideoFeed(): Map<Class<*>, Class<*>>?

    fun getFeedBrowserPlugin(
        type: String,
        layout: ConstraintLayout,
        activity: FragmentActivity,
        intent: Intent?,
    ): InfoBinder<*>?

    fun getFeedVideoPlugin(
        host: FragmentActivity,
        locator: ViewHost,
        playerId: Int,
        info: FeedVideoMeta,
    ): InfoBinder<*>

    /**
     * When a caller omits them, size defaults to 2 and cursor to the default string.
     * Implementations receive these defaults because overriding functions inherit them.
     */
    fun getUserFeed(
        scope: CoroutineContextHolder,
        uid: String,
        size: Int = 2,
        cursor: String = "",
    ): LiveData<Resource<Int, FeedContentWithCount>>?

}
