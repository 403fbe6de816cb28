package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.bae.feed.impl.recommend.meta.EmptyFeedRequest
import com.netease.bae.feed.impl.vm.FeedsViewModel
import com.netease.bae.feed.meta.feed.FeedViewMeta

/**
 * The recommended feeds list; its pages come from the recommend loader, which stops with this view
 * model.
 */
class RecommendFeedsViewModel : FeedsViewModel<EmptyFeedRequest>() {

    override fun createListingFactory(): ListingRepository<EmptyFeedRequest, FeedViewMeta> {
        return RecommendFeedLoader(viewModelScope)
    }
}
