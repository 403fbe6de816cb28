package unnamed

import com.netease.bae.feed.meta.feed.FeedsPostResult

/**
 * A feeds page that shows a post the user has just published, as soon as the publish succeeds.
 */
interface FeedsPostCallback {
    fun onFeedsPostResult(result: FeedsPostResult?)
}
