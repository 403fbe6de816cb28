/*
 * Contract for filling a LinearLayout root with the views of one feed post.
 */
package unnamed

import android.widget.LinearLayout
import com.netease.bae.feed.meta.feed.FeedsPostMeta

interface FeedPostRenderer {

    fun render(root: LinearLayout, feed: FeedsPostMeta)

}
