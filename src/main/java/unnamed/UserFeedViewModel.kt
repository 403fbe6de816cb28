/*
 * Feed view model for user feed requests. Its listing comes from a PersonalFeedLoader given
 * viewModelScope, so coroutines launched in that scope end when the view model is cleared.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.bae.feed.impl.recommend.meta.UserFeedRequest
import com.netease.bae.feed.impl.vm.FeedsViewModel
import com.netease.bae.feed.meta.feed.FeedViewMeta

class UserFeedViewModel : FeedsViewModel<UserFeedRequest>() {

    override fun createListingFactory(): ListingRepository<UserFeedRequest, FeedViewMeta> {
        return PersonalFeedLoader(viewModelScope)
    }
}
