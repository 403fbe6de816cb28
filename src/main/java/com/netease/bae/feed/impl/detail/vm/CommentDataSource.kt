/*
 * Posts a new comment or reply and exposes the outcome as LiveData of a Resource keyed by the
 * request. loadComments turns the CommentRequest into JSON and sends it through the DetailApi. On
 * success it posts a FeedCommentChangeEvent that carries the updated comment count. The API, the
 * event center and the Moshi instance are each resolved lazily on first use, so nothing is looked
 * up until the first comment is sent.
 */
package com.netease.bae.feed.impl.detail.vm

import androidx.lifecycle.LiveData
import com.netease.bae.feed.impl.detail.meta.CommentInfo
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.network.INetworkService
import com.squareup.moshi.Moshi
import unnamed.CoroutineContextHolder
import unnamed.EventObservers
import unnamed.FeedCommentChangeEvent
import unnamed.Resource
import unnamed.ServiceLocator

/**
 * 发表评论的DataSource
 */
class CommentDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<CommentRequest, CommentInfo>>(scope) {

    /**
     * If building the API through the quick Retrofit throws, the plain app Retrofit creates it
     * instead.
     */
    private val api by lazy {
        val delegate = RetrofitFactory.getAppRetrofit()
        try {
            RetrofitFactory.getQuickRetrofit().create(delegate, DetailApi::class.java)
        } catch (t: Throwable) {
            delegate.create(DetailApi::class.java)
        }
    }

    private val eventCenter by lazy {
        ServiceLocator.instance.getService(IEventCenter::class.java).of(EventObservers::class.java)
    }

    private val moshi: Moshi by lazy {
        ServiceLocator.instance.getService(INetworkService::class.java).moshi
    }

    fun loadComments(
        request: CommentRequest,
        commentCount: Long
    ): LiveData<Resource<CommentRequest, CommentInfo>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    // The whole request becomes one JSON string, sent as the single form field
                    // paramVo.
                    val result = api.addComment(
                        mapOf(
                            "paramVo" to moshi.adapter(
                                CommentRequest::class.java
                            ).toJson(request)
                        )
                    )
                    // Only a successful add posts the change event, and its count is the caller's
                    // count plus one, e.g. 7 becomes 8. A failed result is returned as it came,
                    // with no event.
                    if (result.isSuccess) {
                        eventCenter.userObserver
                            .post(
                                FeedCommentChangeEvent(
                                    request.resourceId,
                                    request.content,
                                    request.commentId,
                                    request.isReply,
                                    commentCount + 1
                                )
                            )
                    }
                    result
                }
            }
        }
    }

}
