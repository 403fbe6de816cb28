/*
 * Turns a feed record's JSON into a FeedsPostResult: id and type are read directly, while the
 * nested event object and the shared Moshi instance go to the subclass's createMeta.
 */
package unnamed

import com.netease.bae.feed.meta.feed.FeedsPostMeta
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.cloudmusic.network.INetworkService
import com.squareup.moshi.Moshi
import org.json.JSONObject

abstract class FeedsPostParser<T : FeedsPostMeta> : FeedViewFactory<FeedsPostResult> {
    override fun parseFeed(record: JSONObject): FeedsPostResult {
        val adapter = ServiceLocator.getService(INetworkService::class.java).moshi

        // Missing keys give defaults rather than exceptions; event is null when absent, so
        // createMeta must accept null.
        val type = record.optInt("type")
        val id = record.optString("id")
        val event = record.optJSONObject("event")

        val meta = createMeta(adapter, event)
        return FeedsPostResult(id, type, meta)
    }

    abstract fun createMeta(moshi: Moshi, event: JSONObject?): T
}
