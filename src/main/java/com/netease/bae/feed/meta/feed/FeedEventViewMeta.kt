/*
 * Feed item base that adds a string id, which FeedViewMeta's comparisons match together with the
 * type.
 */
package com.netease.bae.feed.meta.feed

import unnamed.BILogEvent

abstract class FeedEventViewMeta(val id: String, type: Int) : FeedViewMeta(type) {

    abstract override fun genAutoLog(event: BILogEvent)
}
