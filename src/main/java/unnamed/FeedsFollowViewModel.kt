package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.bae.feed.impl.recommend.meta.EmptyFeedRequest
import com.netease.bae.feed.impl.vm.FeedsViewModel
import com.netease.bae.feed.meta.feed.FeedViewMeta

/**
 * The follow feeds list: posts of the users the viewer follows, paged by the follow loader.
 */
class FeedsFollowViewModel : FeedsViewModel<EmptyFeedRequest>() {

    override fun createListingFactory(): ListingRepository<EmptyFeedRequest, FeedViewMeta> {
        return FollowFeedsViewModel(viewModelScope)
    }
}
