/*
 * Catch-all feed parser: it accepts every type and returns an empty FeedUnKnowMeta without reading
 * the record.
 */
package unnamed

import com.netease.bae.feed.meta.feed.FeedUnKnowMeta
import org.json.JSONObject

class FeedUnknownMetaParser : FeedViewFactory<FeedUnKnowMeta> {

    override fun isSupportedType(type: Int): Boolean {
        return true
    }

    override fun parseFeed(record: JSONObject): FeedUnKnowMeta? {
        return FeedUnKnowMeta()
    }
}
