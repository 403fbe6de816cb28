/*
 * Holds an item position together with its comment count as one immutable value.
 */
package com.netease.bae.feed.impl.meta

data class FeedCommentPayload(
        val position: Int,
        val commentCount: Long
)
