package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * Deletes a post from its detail page.
 */
interface FeedDetailService {
    /**
     * Deletes the post with this id; once the server confirms, the feed lists drop it and the
     * page is closed.
     */
    fun deleteFeed(activity: FragmentActivity, id: String)
}
