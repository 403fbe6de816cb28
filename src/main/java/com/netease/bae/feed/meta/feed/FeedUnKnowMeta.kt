/*
 * Stands in for feed items of an unrecognized type and logs nothing.
 */
package com.netease.bae.feed.meta.feed

import unnamed.BILogEvent

class FeedUnKnowMeta(type: Int = FeedViewMeta.TYPE_UN_KNOW) : FeedViewMeta(type) {
    override fun genAutoLog(bi: BILogEvent) {

    }
}
