/*
 * Repository that forwards like and unlike requests for feed posts to a FeedLikeDataSource. That
 * source is built on the same coroutine scope holder the repository passes to its SourceSwitcher
 * base.
 */
package unnamed

import com.netease.bae.feed.impl.meta.operation.FeedLikeRequest
import com.netease.bae.feed.impl.vm.FeedLikeDataSource
import com.netease.cloudmusic.common.framework2.repo.SourceSwitcher

class FeedLikeRepository(
    scope: CoroutineContextHolder,
) : SourceSwitcher<String>(scope) {

    private val viewModel = FeedLikeDataSource(scope)

    fun like(request: FeedLikeRequest) = viewModel.likePost(request)

    fun unlike(request: FeedLikeRequest) = viewModel.unLikePost(request)

}
