/*
 * Holds paging parameters for feed loads: a page size, a cursor string and a needMore flag that
 * defaults to true.
 */
package com.netease.bae.feed.impl.recommend.meta

open class FeedRequest(
    val size: Int,
    val cursor: String,
    val needMore: Boolean = true
)
