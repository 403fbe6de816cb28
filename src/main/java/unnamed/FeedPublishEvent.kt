/*
 * Event pairing a source code with a feed post result; equality compares both fields.
 */
package unnamed

import com.netease.bae.feed.meta.feed.FeedsPostResult

data class FeedPublishEvent(val source: Int, val data: FeedsPostResult)
