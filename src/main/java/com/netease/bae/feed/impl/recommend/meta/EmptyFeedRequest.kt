/*
 * Default feed request: a page size of 20 with an empty cursor.
 */
package com.netease.bae.feed.impl.recommend.meta

class EmptyFeedRequest: FeedRequest(20, "")
