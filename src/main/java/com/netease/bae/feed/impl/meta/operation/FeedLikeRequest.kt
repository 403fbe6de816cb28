package com.netease.bae.feed.impl.meta.operation

/**
 * A like (or its cancel) of one post; the request that the like results are keyed by.
 */
data class FeedLikeRequest(val postId: String)
