/*
 * Deletes a comment on a feed item through DetailApi and, only when the server reports success,
 * posts the lowered comment count to the user observer of the event bus. deleteComment runs the
 * network call through the MediatorDataSource helpers and returns LiveData keyed by the request
 * object. The API and the event bus are both created lazily on first use.
 */
package com.netease.bae.feed.impl.detail.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.CoroutineContextHolder
import unnamed.EventObservers
import unnamed.FeedCommentChangeEvent
import unnamed.Resource
import unnamed.ServiceLocator

class DeleteCommentDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<CommentRequest, Any>>(scope) {

    private val detailApi: DetailApi by lazy {
        val retrofit = RetrofitFactory.getRetrofit()
        // Fall back to a plain Retrofit service when the api creator fails
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, DetailApi::class.java) }
            .getOrElse { retrofit.create(DetailApi::class.java) }
    }
    private val eventBus by lazy { ServiceLocator.instance.getService(IEventCenter::class.java).of(EventObservers::class.java) }

    fun deleteComment(request: CommentRequest, commentCount: Long): LiveData<Resource<CommentRequest, Any>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    request.run {
                        // The flag is set on the caller's own request before the call, so it stays
                        // set even when the deletion fails.
                        delete = true
                        val result = detailApi.deleteComment(mapOf("resourceId" to resourceId, "id" to commentId))
                        if (result.isSuccess) {
                            // The posted count drops by one but never below zero: 5 becomes 4,
                            // while 0 would give -1 and is posted as 0.
                            val newCount = commentCount - 1
                            eventBus.userObserver.post(
                                FeedCommentChangeEvent(
                                    resourceId,
                                    content,
                                    commentId,
                                    isReply,
                                    if (newCount > 0) newCount else 0
                                )
                            )
                        }
                        result
                    }
                }
            }
        }
    }
}
