package unnamed

import com.netease.bae.feed.impl.publish.meta.FeedsPublishRequest
import com.netease.cloudmusic.core.publish.base.PublishDraftEntity

/**
 * Reads a feed draft's publish request back: the request the draft holds, or else the one saved as
 * its JSON. Null when the draft holds neither or its JSON can't be read.
 */
object PublishDraftMapper {

    fun toRequest(entity: PublishDraftEntity): FeedsPublishRequest? {
        (entity.data as? FeedsPublishRequest)?.let { return it }
        val json = entity.dataJson
        if (json.isNullOrEmpty()) return null
        return runCatching {
            MoshiFactory.build().adapter(FeedsPublishRequest::class.java).fromJson(json)
        }.getOrNull()
    }
}
