/*
 * Sends a like or unlike for a feed through a repository bound to viewModelScope and returns its
 * LiveData result.
 */
package com.netease.bae.feed.impl.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.netease.bae.feed.impl.meta.operation.FeedLikeRequest
import unnamed.BaseViewModel
import unnamed.FeedLikeRepository
import unnamed.Resource

class FeedLikeViewModel : BaseViewModel() {
    /**
     * Built lazily, on the first likeFeed call.
     */
    private val repository: FeedLikeRepository by lazy {
        FeedLikeRepository(viewModelScope)
    }

    fun likeFeed(
        like: Boolean,
        request: FeedLikeRequest
    ): LiveData<Resource<FeedLikeRequest, Any>> {
        return if (like) {
            repository.like(request)
        } else {
            repository.unlike(request)
        }
    }
}
