/*
 * Keeps the state of one post's detail screen: feedInfo holds the post, and the public projections
 * below re-emit from it. setFeed records the id and starts the detail load, and the load's result
 * is written back into feedInfo. Likes are applied locally first and undone if the request fails.
 * Like and comment-count events from the event center keep the post in step with other screens.
 * Comment input, reply target and focus live in separate LiveData, and a successful sendComment
 * clears the first two.
 */
package com.netease.bae.feed.impl.detail.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.netease.bae.feed.impl.detail.meta.CommentInfo
import com.netease.bae.feed.impl.meta.FeedInfo
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.BaseViewModel
import unnamed.EventObservers
import unnamed.FeedCommentChangeEvent
import unnamed.FeedLikeChangeEvent
import unnamed.Resource
import unnamed.ServiceLocator

class FeedDetailViewModel : BaseViewModel() {
    var feedId = ""
        private set

    val commentInput = MutableLiveData<CharSequence>()

    val replyTarget = MutableLiveData<CommentInfo>()

    val inputFocused = MutableLiveData<Boolean>()

    private val feedInfo = MutableLiveData<FeedInfo>()
    /**
     * Changes made by mutating the held object and reassigning it compare equal to the previous
     * value here, so author, pictures and videoMeta re-emit only when a different FeedInfo is set.
     */
    val distinctFeed = feedInfo.distinctUntilChanged()

    /** The post as last loaded or changed, null before the first. */
    fun getFeedInfo(): FeedInfo? = feedInfo.value

    val author = distinctFeed.map {
        it.user
    }

    val pictures = distinctFeed.map {
        it.pics
    }

    val videoMeta = distinctFeed.map {
        it.videoInfo
    }

    /**
     * Mapped from feedInfo rather than distinctFeed, so in-place edits to commentCount still reach
     * distinctThreadId; the Long comparison then drops repeats.
     */
    private val threadId = feedInfo.map {
        it.commentCount
    }
    val distinctThreadId = threadId.distinctUntilChanged()

    private val likeCount = feedInfo.map {
        it.likeCount
    }
    val distinctLikeCount = likeCount.distinctUntilChanged()

    private val liked = feedInfo.map {
        it.liked
    }
    val distinctLiked = liked.distinctUntilChanged()

    private val eventCenter by lazy {
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(EventObservers::class.java)
    }

    /**
     * 未传入完整的动态信息时置为 true，显示占位图
     * */
    val placeholderVisible = MutableLiveData<Boolean>()

    val feedInfoSource by lazy {
        FeedDetailDataSource(viewModelScope).also {
            it.mediator.observeForeverDefault { _, data ->
                feedInfo.value = data.event
            }
        }
    }

    private val likeSource: FeedLikeDataSource by lazy {
        FeedLikeDataSource(viewModelScope).also {
            // On failure the request's isLike is inverted and the count moved the other way; e.g.
            // an optimistic like that raised 5 to 6 rolls back to liked false and 5. Nothing
            // changes if the error carries no request or no post is loaded.
            it.mediator.observeForeverDefault(onError = { el: Resource<LikeRequest, Any?>? ->
                // 回滚本地的点赞状态和数量
                val liked = el?.param2?.let { !it.isLike }?: return@observeForeverDefault
                val info = currentFeed() ?: return@observeForeverDefault

                val count = info.likeCount
                info.liked = liked
                info.likeCount = maxOf(0, count + if (!liked) -1 else 1)
                feedInfo.value = info
            })
        }
    }

    fun toggleLike(item: LikeRequest) {
        // 1 表示本页面发起的点赞
        item.from = 1
        val isLike = item.isLike
        // Passes the count from before the local update, so the data source derives the same new
        // value; e.g. 5 with isLike true gives 6 both here and in the broadcast event.
        likeSource.submitLike(item, distinctLikeCount.value ?: 0)

        val info = currentFeed() ?: return

        val count = info.likeCount
        info.liked = item.isLike
        // Clamped at zero, so unliking at a count of 0 keeps 0.
        info.likeCount = maxOf(0, count + if (!isLike) -1 else 1)
        feedInfo.value = info
    }

    private val commentObserver = Observer<FeedCommentChangeEvent> { event ->
        onCommentCountChanged(event)
    }

    private val likeObserver = Observer<FeedLikeChangeEvent> { event ->
        onLikeChanged(event)
    }

    /**
     * Likes arrive on seatObserver and comment counts on userObserver; both observers are removed
     * again in onCleared.
     */
    init {
        eventCenter.seatObserver.observeNoStickyForever(likeObserver)

        eventCenter.userObserver.observeNoStickyForever(commentObserver)

        inputFocused.observeForever {
            clearEmptyInput(it)
        }
    }

    private fun onCommentCountChanged(event: FeedCommentChangeEvent?) {
        event ?: return

        // Events for other posts are ignored, and so are events that arrive before any post is
        // loaded.
        if (event.postId == feedId) {
            val info = feedInfo.value ?: return
            info.commentCount = event.commentCount
            feedInfo.value = info
        }
    }

    private fun onLikeChanged(event: FeedLikeChangeEvent?) {
        event ?: return

        // 本页面发起的点赞（from = 1）已在本地更新过
        if (event.boundPosition == 1) {
            return
        }
        if (event.postId == feedId) {
            val info = feedInfo.value ?: return
            info.likeCount = event.likeCount
            info.liked = event.liked
            feedInfo.value = info
        }
    }

    /**
     * Without alreadyInfo only the placeholder is shown until the detail load writes feedInfo.
     * Either way the detail is fetched, and the first call also creates feedInfoSource and its
     * subscription.
     */
    fun setFeed(input: FeedInfo, alreadyInfo: Boolean = false) {
        feedId = input.id
        if (alreadyInfo) {
            feedInfo.value = input
        } else {
            // 没有完整信息时先显示占位图
            placeholderVisible.value = true
        }
        feedInfoSource.getDetail(feedId)
    }

    fun markTouched() {
        val info = feedInfo.value ?: return

        info.touch = true
        feedInfo.value = info
    }

    fun setReplyTarget(param: CommentInfo) {
        val target = replyTarget.value
        // Choosing a different target discards the draft; choosing the same comment again keeps
        // it.
        if (target?.id != param.id) {
            commentInput.value = ""
        }

        replyTarget.value = param
    }

    private fun clearEmptyInput(focused: Boolean) {
        // 仅当输入框失去焦点，同时输入内容为空，恢复初始输入框状态
        if (!focused) {
            // True when the input is null or empty.
            if (commentInput.value?.isEmpty() != false) {
                replyTarget.value = null
            }
        }
    }

    private val replySource: DeleteCommentDataSource by lazy {
        DeleteCommentDataSource(viewModelScope)
    }
    fun loadReplies(request: CommentRequest): LiveData<Resource<CommentRequest, Any>> {
        return replySource.deleteComment(request, distinctThreadId.value ?: 0)
    }

    private val detailSource: FeedDeleteDataSource by lazy {
        FeedDeleteDataSource(viewModelScope)
    }
    fun loadDetail(): LiveData<Resource<String, Any>> {
        return detailSource.deleteFeed(feedId)
    }

    private val commentSource by lazy {
        CommentDataSource(viewModelScope).also {
            it.mediator.observeForeverDefault(onData = { _, _ -> })
        }
    }
    fun sendComment(): LiveData<Resource<CommentRequest, CommentInfo>> {
        val target = replyTarget.value
        val inputText = commentInput.value?.toString() ?: ""
        // A reply carries the target's id and the true flag; otherwise a top-level comment is
        // sent.
        return if (target != null) {
            commentSource.loadComments(CommentRequest(feedId, inputText, target.id, true), distinctThreadId.value?: 0)
        } else {
            commentSource.loadComments(CommentRequest(feedId, inputText), distinctThreadId.value ?: 0)
        }.also {
            // This one-shot observer clears the draft and target only on success, so a failed send
            // keeps the typed text.
            it.observeForeverDefault(once = true, onSuccess = {
                commentInput.value = ""
                replyTarget.value = null
            })
        }
    }

    fun currentFeed(): FeedInfo? = feedInfo.value

    /**
     * False until focus has been reported.
     */
    fun isInputFocused() = inputFocused?.value ?: false

    override fun onCleared() {
        super.onCleared()

        eventCenter.seatObserver.removeObserver(likeObserver)

        eventCenter.userObserver.removeObserver(commentObserver)
    }
}
