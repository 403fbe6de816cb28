package com.netease.bae.feed.impl.meta

/**
 * Pairs a list position with the like state and like count for that item.
 */
data class FeedLikePayload(
        val position: Int,
        val liked: Boolean,
        val likeCount: Long
)
