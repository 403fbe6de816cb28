/*
 * Sends like and unlike calls for a post and exposes each result as a LiveData of Resource keyed
 * by its FeedLikeRequest. Both methods follow the same path: switchRequest wraps simpleLiveData,
 * whose loadData block calls the matching FeedsOperationApi endpoint with request.postId.
 */
package com.netease.bae.feed.impl.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.feed.impl.meta.operation.FeedLikeRequest
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import unnamed.CoroutineContextHolder
import unnamed.Resource

class FeedLikeDataSource(scope: CoroutineContextHolder) : MediatorDataSource<Resource<FeedLikeRequest, Any>>(scope) {

    /**
     * The Retrofit service is created on first use and then shared by both methods.
     */
    private val api by lazy {
        RetrofitFactory.getAppRetrofit().create(FeedsOperationApi::class.java)
    }

    fun likePost(request: FeedLikeRequest): LiveData<Resource<FeedLikeRequest, Any>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    api.likeFeed(request.postId)
                }
            }
        }
    }

    /**
     * Works the same as likePost but calls the cancel endpoint.
     */
    fun unLikePost(request: FeedLikeRequest): LiveData<Resource<FeedLikeRequest, Any>> {
        return switchRequest {
            simpleLiveData(request) {
                loadData(request) {
                    api.unLikeFeed(request.postId)
                }
            }
        }
    }
}
