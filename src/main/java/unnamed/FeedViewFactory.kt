/*
 * Parses a JSON feed record into a typed feed meta and reports which type codes it supports.
 */
package unnamed

import com.netease.bae.feed.meta.feed.FeedViewMeta
import org.json.JSONObject

interface FeedViewFactory<T : FeedViewMeta> {

    fun parseFeed(record: JSONObject): T?

    fun isSupportedType(type: Int): Boolean
}
