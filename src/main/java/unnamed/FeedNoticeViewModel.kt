/*
 * Listing view model of feed notices keyed by String. Its repository is a FeedNotificationRepo on
 * viewModelScope, so its coroutines are cancelled when the view model is cleared.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.bae.feed.impl.meta.FeedNotice
import com.netease.bae.feed.impl.notification.FeedNotificationRepo

class FeedNoticeViewModel : ListingViewModel<String, FeedNotice>() {
    override fun createListingFactory(): ListingRepository<String, FeedNotice> {
        return FeedNotificationRepo(viewModelScope)
    }
}
