/*
 * A feed request for one uid that repeats FeedRequest's defaults: 20, an empty cursor and needMore
 * set to true.
 */
package com.netease.bae.feed.impl.recommend.meta

class UserFeedRequest(val uid: String, size: Int = 20, cursor: String = "", needMore: Boolean = true) : FeedRequest(size, cursor, needMore)
