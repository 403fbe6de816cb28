/*
 * Supplies String-keyed comment listings to ListingViewModel through a CommentRepo bound to this
 * view model's scope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.bae.feed.impl.detail.meta.CommentInfo
import com.netease.bae.feed.impl.detail.vm.CommentRepo

class FeedCommentListViewModel : ListingViewModel<String, CommentInfo>() {
    /**
     * Work started in viewModelScope is cancelled when the view model is cleared.
     */
    override fun createListingFactory(): ListingRepository<String, CommentInfo> {
        return CommentRepo(viewModelScope)
    }
}
