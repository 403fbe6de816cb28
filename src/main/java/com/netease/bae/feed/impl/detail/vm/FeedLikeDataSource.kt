/*
 * Sends a like or unlike for one resource through a Retrofit DetailApi and exposes the outcome as
 * a Resource LiveData built by switchRequest on the mediator. After a successful call it posts a
 * FeedLikeChangeEvent. The event's count is estimated from the caller's count, and its
 * boundPosition tags where the like came from. A failed call posts nothing and only returns its
 * result.
 */
package com.netease.bae.feed.impl.detail.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.network.retrofit.ApiResult
import kotlinx.coroutines.CoroutineScope
import unnamed.EventObservers
import unnamed.FeedLikeChangeEvent
import unnamed.Resource
import unnamed.ServiceLocator

class FeedLikeDataSource(
    scope: CoroutineScope
) : MediatorDataSource<Resource<LikeRequest, Any?>>(scope) {

    /**
     * Tries the quick Retrofit factory first and falls back to the plain app Retrofit if creation
     * throws.
     */
    private val detailApi: DetailApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        try {
            RetrofitFactory.getQuickRetrofit().create(
                retrofit,
                DetailApi::class.java
            )
        } catch (e: Throwable) {
            retrofit.create(DetailApi::class.java)
        }
    }

    private val eventCenter by lazy {
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(EventObservers::class.java)
    }

    fun submitLike(item: LikeRequest, likeCount: Long): LiveData<Resource<LikeRequest, Any?>> {
        return switchRequest {
            simpleLiveData(item) {
                loadData(item) {
                    updateLike(item, likeCount)
                }
            }
        }
    }

    // 发起点赞或取消点赞，成功后广播点赞变化
    private suspend fun updateLike(item: LikeRequest, likeCount: Long): ApiResult<Any?> {
        val map = mapOf("resourceId" to item.resourceId)
        val result = if (!item.isLike) {
            detailApi.unlike(map)
        } else {
            detailApi.like(map)
        }

        // 按本次操作推算点赞数，不小于 0
        val count = if (item.isLike) {
            likeCount + 1
        } else {
            (likeCount - 1).coerceAtLeast(0L)
        }

        // Only a successful call is broadcast; the returned result reaches the mediator either
        // way.
        if (result.isSuccess) {
            eventCenter.seatObserver.post(
                FeedLikeChangeEvent(
                    item.resourceId,
                    item.isLike,
                    count
                ).also {
                    // Carries LikeRequest.from, so the page that sent the like can skip its own
                    // event.
                    it.boundPosition = item.from
                }
            )
        }
        return result
    }
}
