/*
 * Subscribes a person-detail page to four feed events from its view model, observing them
 * non-sticky on the host's lifecycle owner. Like and comment events are written into the matching
 * list row, found by post id, and only that row is redrawn. Delete and publish events instead run
 * the refresh callback. Each call to bindEvents adds another set of observers, so a second call
 * repeats every update.
 */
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
        val viewModel = host.getViewModel3<PersonViewModel>()
        viewModel.feedsService.getPostLike().observeNoSticky(host.host) { event ->
            if (event != null) {
                // The search runs only when the adapter is a DiffListAdapter. Any other adapter
                // gives -1 and nothing changes. So does a list with no PersonEvent wrapping a
                // FeedsPostResult with that id.
                val index = (host.adapter as? DiffListAdapter<*>)?.getCurrentItems()?.indexOfFirst {
                    ((it as? PersonEvent)?.event as? FeedsPostResult)?.id == event.postId
                } ?: -1
                if (index > -1) {
                    val feedsPostResult =
                        (host.adapter.getContentItem(index) as? PersonEvent)?.event
                    (feedsPostResult as? FeedsPostResult)?.event?.apply {
                        likeCount = event.likeCount
                        liked = event.liked
                    }
                    // The row's data was changed in place rather than replaced, so the change has
                    // to be signalled by position.
                    host.adapter.notifyItemChanged(index)
                }
            }
        }

        viewModel.feedsService.getPostComment().observeNoSticky(host.host) { event ->
            if (event != null) {
                val index = (host.adapter as? DiffListAdapter<*>)?.getCurrentItems()?.indexOfFirst {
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
        // Any delete event reloads the list, including a null one.
        viewModel.feedsService.deletePost().observeNoSticky(host.host) {
            refreshCallback.invoke()
        }

        viewModel.feedsService.getFeedPublish().observeNoSticky(host.host) {
            // A publish event with null data is ignored.
            if (it?.data != null) {
                refreshCallback.invoke()
            }
        }
    }
}
