/*
 * Shows one user's posts. loadFeeds asks the view model for that user's feed. onFeedsPostResult
 * puts a newly published post at the top of the current list and scrolls to it. The page type 3 is
 * the same value the hosting activity uses to filter publish events.
 */
package com.netease.bae.feed.impl.personal

import com.netease.bae.feed.impl.recommend.meta.UserFeedRequest
import com.netease.bae.feed.meta.feed.FeedsPostResult
import unnamed.FeedsPostCallback
import unnamed.UserFeedViewModel

class FeedsPersonalFragment : FeedsPersonalBaseFragment<UserFeedViewModel>(), FeedsPostCallback{

    private val pageType: Int = 3

    override fun onFeedsPostResult(result: FeedsPostResult?) {
        if (result != null) {
            val feedsSource = viewModel?.currentSource
            feedsSource?.addItem(0, result)
            // The scroll is posted to the view's queue with a 500 ms delay instead of being run at
            // once, so it runs after the inserted item at index 0 has been handed to the list.
            recyclerView.postDelayed({ recyclerView.scrollToPosition(0) }, 500)
        }
    }

    override fun loadFeeds() {
        val userId = getUserId2()
        // Without a user id no request is sent, and the list stays unfilled.
        if (userId != null) {
            viewModel?.submitRequest(UserFeedRequest(userId))
        }
    }

    override fun getFeedType(): Int {
        return pageType
    }

    override fun getViewModelClass(): Class<UserFeedViewModel> {
        return UserFeedViewModel::class.java
    }

    override fun needLoadOnCreate(): Boolean {
        return true
    }
}
