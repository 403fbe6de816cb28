package unnamed

import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.bae.profile.person.PersonDetailBindingHelper
import com.netease.bae.profile.person.meta.PersonEvent
import com.netease.cloudmusic.adapter.DiffListAdapter

class PersonFeedEventBinder(
    private val host: PersonDetailBindingHelper,
    private val refreshCallback: Action<Unit>
) {

    fun bindEvents() {
        // A hard cast, so this throws if viewModel3 is not an sq4.
        val viewModel = host.viewModel3 as sq4
        viewModel.feedsService.postLike.observeNoSticky(host.hostFragment) { event ->
            if (event != null) {
                // The index is -1 when the adapter is not a DiffListAdapter or no post id matches.
                val index = (host.adapter as? DiffListAdapter)?.currentItems?.indexOfFirst {
                    ((it as? PersonEvent)?.event as? FeedsPostResult)?.id == event.postId
                } ?: -1
                if (index > -1) {
                    val feedsPostResult =
                        (host.adapter.getContentItem(index) as? PersonEvent)?.event
                    (feedsPostResult as? FeedsPostResult)?.event?.apply {
                        likeCount = event.likeCount
                        isLiked = event.isLiked
                    }
                    host.adapter.notifyItemChanged(index)
                }
            }
        }

        viewModel.feedsService.postComment.observeNoSticky(host.hostFragment) { event ->
            if (event != null) {
                val index = (host.adapter as? DiffListAdapter)?.currentItems?.indexOfFirst {
                    ((it as? PersonEvent)?.event as? FeedsPostResult)?.id == event.postId
                } ?: -1
                if (index > -1) {
                    val feedsPostResult =
                        (host.adapter.getContentItem(index) as? PersonEvent)?.event
                    (feedsPostResult as? FeedsPostResult)?.event?.apply {
                        commentCount = event.commentCount
                    }
                    host.adapter.notifyItemChanged(index)
                }
            }
        }
        // Any delete triggers a full refresh, whatever the payload.
        viewModel.feedsService.deletePost().observeNoSticky(host.hostFragment) {
            refreshCallback.invoke()
        }

        viewModel.feedsService.feedPublish.observeNoSticky(host.hostFragment) {
            // A publish triggers a refresh only when it carries data.
            if (it?.data != null) {
                refreshCallback.invoke()
            }
        }
    }
}
