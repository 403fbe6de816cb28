/*
 * Base for paged feed listings that keeps loaded posts in step with like, comment and delete
 * events from the event center. Observers are registered forever in init and removed in onCleared.
 * For a like or comment, the event's position is tried first. If it does not point at the matching
 * post, the list is scanned on the IO dispatcher. The matched post is changed in place, and an
 * index payload is posted so the UI can rebind that row. Deletes always scan the list and remove
 * each match from the current source.
 */
package com.netease.bae.feed.impl.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.netease.bae.feed.impl.detail.vm.FeedDeleteDataSource
import com.netease.bae.feed.impl.meta.FeedCommentPayload
import com.netease.bae.feed.impl.meta.FeedLikePayload
import com.netease.bae.feed.impl.meta.FeedPayload
import com.netease.bae.feed.meta.feed.FeedViewMeta
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.cloudmusic.eventcenter.IEventCenter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.EventObservers
import unnamed.FeedCommentChangeEvent
import unnamed.FeedLikeChangeEvent
import unnamed.IoDispatcher
import unnamed.ListingViewModel
import unnamed.Resource
import unnamed.ServiceLocator

abstract class FeedsViewModel<T : Any> : ListingViewModel<T, FeedViewMeta>() {

    private val tag = "FeedsViewModel"
    /**
     * Each payload carries the row index and the new values, so observers can refresh one item
     * instead of the whole list.
     */
    private val likeLiveData = MutableLiveData<FeedLikePayload>()
    private val commentLiveData = MutableLiveData<FeedCommentPayload>()
    private val payloadLiveData = MutableLiveData<FeedPayload>()

    private val detailViewModel: FeedDeleteDataSource by lazy {
        FeedDeleteDataSource(viewModelScope)
    }

    private val eventCenter by lazy {
        ServiceLocator.get(IEventCenter::class.java)
            .of(EventObservers::class.java)
    }

    private val changeLikeObserver: Observer<FeedLikeChangeEvent?> =
        Observer { event: FeedLikeChangeEvent? -> onLikeEvent(event) }

    private val changeCommentObserver: Observer<FeedCommentChangeEvent?> =
        Observer { event: FeedCommentChangeEvent? -> onCommentEvent(event) }

    private val deleteObserver: Observer<String?> =
        Observer { postId: String? -> onDeleteEvent(postId) }

    /**
     * Forever observers are not tied to any lifecycle, so each of these three must be removed in
     * onCleared or it stays registered after the view model is cleared.
     */
    init {
        //监听点赞事件
        eventCenter.seatObserver.observeNoStickyForever(changeLikeObserver)
        //监听评论事件
        eventCenter.userObserver.observeNoStickyForever(changeCommentObserver)
        //监听删除事件
        eventCenter.messageObserver.observeNoStickyForever(deleteObserver)
    }

    private fun dispatchCommentChange(event: FeedCommentChangeEvent) {
        val postId = event.postId
        val position: Int = event.position
        val value = status.value
        // With no loaded list there is no row to update, so the event is dropped.
        if (value == null || value.isEmpty()) {
            return
        }
        // Only a position strictly between the first and last index is tried directly. For a list
        // of 5, position 2 is checked at once, while 0 and 4 fall through to the full scan. A
        // position whose row holds a different post also falls through to the scan.
        if (position > 0 && position < value.size - 1) {
            val feedViewMeta = value[position]
            if (feedViewMeta is FeedsPostResult && feedViewMeta.id == postId) {
                changeComment(feedViewMeta, event, position)
            } else {
                //未查询到, 需要子线程来循环遍历查询
                calculateAndChangeComment(value, event)
            }
        } else {
            //没有位置, 只能子线程遍历查找
            calculateAndChangeComment(value, event)
        }
    }

    /**
     * The id is checked again because both the direct path and the scan call this. postValue is
     * used since the scan runs it on the IO dispatcher, off the main thread.
     */
    private fun changeComment(result: FeedsPostResult, event: FeedCommentChangeEvent, i: Int) {
        if (result.id == event.postId) {
            val count: Long = event.commentCount
            result.event.commentCount = count
            commentLiveData.postValue(FeedCommentPayload(i, count))
        }
    }

    /**
     * Follows dispatchCommentChange: the same empty check and the same position window, with the
     * scan as fallback.
     */
    private fun dispatchLikeChange(event: FeedLikeChangeEvent) {
        val postId = event.postId
        val position: Int = event.position
        val value = status.value
        if (value == null || value.isEmpty()) {
            return
        }
        if (position > 0 && position < value.size - 1) {
            val feedViewMeta = value[position]
            if (feedViewMeta is FeedsPostResult && feedViewMeta.id == postId) {
                changeLike(feedViewMeta, event, position)
            } else {
                calculateAndChangeLike(value, event)
            }
        } else {
            calculateAndChangeLike(value, event)
        }
    }

    /**
     * Writes liked and likeCount onto the post object held by the paged list, then posts the index
     * with both values.
     */
    private fun changeLike(result: FeedsPostResult, event: FeedLikeChangeEvent, position: Int) {
        if (result.id == event.postId) {
            result.event.liked = event.liked
            result.event.likeCount = event.likeCount
            likeLiveData.postValue(FeedLikePayload(position, event.liked, event.likeCount))
        }
    }

    /**
     * A null or empty id is dropped before any scan starts.
     */
    private fun onDeleteEvent(postId: String?) {
        if (postId.isNullOrEmpty()) return
        calculateAndDelete(postId)
    }

    /**
     * Every matching post in the list is updated, not just the first, and each match posts its own
     * payload.
     */
    private fun calculateAndChangeComment(
        list: PagedList<FeedViewMeta>,
        event: FeedCommentChangeEvent
    ) {
        viewModelScope.launch {
            withContext(IoDispatcher.get()) {
                list.forEachIndexed { i, feedViewMeta ->
                    if (feedViewMeta is FeedsPostResult && feedViewMeta.id == event.postId) {
                        changeComment(feedViewMeta, event, i)
                    }
                }
            }
        }
    }

    private fun calculateAndChangeLike(
        list: PagedList<FeedViewMeta>,
        event: FeedLikeChangeEvent
    ) {
        viewModelScope.launch {
            withContext(IoDispatcher.get()) {
                list.forEachIndexed { i, feedViewMeta ->
                    if (feedViewMeta is FeedsPostResult && feedViewMeta.id == event.postId) {
                        changeLike(feedViewMeta, event, i)
                    }
                }
            }
        }
    }

    /**
     * Reads status.value inside the IO block, so it sees the list as it is when the coroutine
     * runs. It then removes from currentSource each index whose post id matches.
     */
    private fun calculateAndDelete(postId: String) {
        viewModelScope.launch {
            withContext(IoDispatcher.get()) {
                val list = status.value
                if (list.isNullOrEmpty()) {
                    return@withContext
                }
                //遍历一个个删除
                list.forEachIndexed { i, item ->
                    if (item is FeedsPostResult && item.id == postId) {
                        currentSource.remove(i)
                    }
                }
            }
        }
    }

    /**
     * 对评论事件处理
     *
     * @param event 评论事件数据
     */
    private fun onCommentEvent(event: FeedCommentChangeEvent?) {
        if (event != null) {
            dispatchCommentChange(event)
        }
    }

    /**
     * 对点赞事件处理
     *
     * @param event 点赞事件数据
     */
    private fun onLikeEvent(event: FeedLikeChangeEvent?) {
        if (event != null) {
            dispatchLikeChange(event)
        }
    }


    override fun onCleared() {
        //取消点赞的监听
        eventCenter.seatObserver.removeObserver(changeLikeObserver)
        //取消评论的监听
        eventCenter.userObserver.removeObserver(changeCommentObserver)
        //取消文章删除的监听
        eventCenter.messageObserver.removeObserver(deleteObserver)
    }

    fun getLikeLiveData(): MutableLiveData<FeedLikePayload> {
        return likeLiveData
    }

    fun getCommentLiveData(): MutableLiveData<FeedCommentPayload> {
        return commentLiveData
    }

    fun getPayloadLiveData(): MutableLiveData<FeedPayload> {
        return payloadLiveData
    }


    /**
     * Starts deleteFeed for the post on the data source bound to viewModelScope, and returns its
     * LiveData so the caller can watch the result.
     */
    fun observePost(postId: String): LiveData<Resource<String, Any>> {
        return detailViewModel.deleteFeed(postId)
    }

    /**
     * Requests go straight to postRequest.
     */
    override fun submitRequest(request: T) {
        postRequest(request)
    }
}
