package com.netease.bae.feed.impl.meta

/**
 * Pairs a list position with the like state and the like and comment counts for that item.
 */
data class FeedPayload(
        val position: Int,
        val liked: Boolean,
        val likeCount: Long,
        val commentCount: Long
)
