/*
 * A feed entry with an id and type that wraps a FeedsPostMeta as its event, with a Moshi adapter
 * generated for it.
 */
package com.netease.bae.feed.meta.feed

import com.squareup.moshi.JsonClass
import unnamed.BILogEvent

@JsonClass(generateAdapter = true)
class FeedsPostResult(
    id: String,
    type: Int,
    val event: FeedsPostMeta
) : FeedEventViewMeta(id, type) {
    /**
     * Two results compare by their events' contents; any other object falls back to the parent's
     * check.
     */
    override fun areContentsTheSame(compareTo: Any?): Boolean {
        if (compareTo is FeedsPostResult) {
            return event.areContentsTheSame(compareTo.event)
        }
        return super.areContentsTheSame(compareTo)
    }

    //copy
    constructor(result: FeedsPostResult) : this(result.id, result.type, result.event)

    override fun genAutoLog(bi: BILogEvent) {}

    /**
     * Null unless the event is a FeedsImageMeta.
     */
    fun getPics() = (event as? FeedsImageMeta)?.pics
}
