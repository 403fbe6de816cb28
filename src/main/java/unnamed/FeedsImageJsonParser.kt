/*
 * Parses image feed posts of type 1001 or 1002 into FeedsImageMeta through a Moshi adapter.
 */
package unnamed

import com.netease.bae.feed.meta.feed.FeedsImageMeta
import com.squareup.moshi.Moshi
import org.json.JSONObject

class FeedsImageJsonParser : FeedsPostParser<FeedsImageMeta>() {

    override fun isSupportedType(type: Int): Boolean {
        return 1001 == type
                || 1002 == type
    }

    override fun createMeta(moshi: Moshi, event: JSONObject?): FeedsImageMeta {
        val adapter = moshi.adapter(FeedsImageMeta::class.java)
        // A null event becomes the text "null", which Moshi reads as null, so an empty meta is
        // returned.
        return adapter.fromJson(event.toString()) ?: FeedsImageMeta()
    }

}
