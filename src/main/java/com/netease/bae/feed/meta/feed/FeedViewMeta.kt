/*
 * Root of feed item metadata, holding a type code such as unknown, image or video. Diffing
 * compares items that carry an id by id and type, and all other items by equality. getKey is
 * derived from hashCode.
 */
package com.netease.bae.feed.meta.feed

import com.netease.cloudmusic.common.framework.ICompare
import org.json.JSONObject
import unnamed.BILogEvent
import java.io.Serializable

abstract class FeedViewMeta(val type: Int) : ICompare, Serializable {
    companion object {
        const val TYPE_UN_KNOW = -1
        const val TYPE_IMAGE = 1001
        const val TYPE_VIDEO = 1002
    }

    override fun areContentsTheSame(params: Any?): Boolean {
        return if (params is FeedEventViewMeta && this is FeedEventViewMeta) {
            return params.id == this.id && params.type == this.type
        } else params == this
    }

    override fun areItemsTheSame(params: Any?): Boolean {
        return if (params is FeedEventViewMeta && this is FeedEventViewMeta) {
            return params.id == this.id && params.type == this.type
        } else params == this
    }

    open fun genAutoLog(): JSONObject {
        return JSONObject()
    }

    abstract fun genAutoLog(event: BILogEvent)

    /**
     * Unless a subclass overrides hashCode, this key depends on object identity, so two instances
     * with equal fields get different keys.
     */
    override fun getKey(): String {
        return hashCode().toString()
    }
}
