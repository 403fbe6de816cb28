package com.netease.bae.profile.person

import com.netease.bae.profile.person.plugins.other.FeedFetcher
import unnamed.Action

/**
 * Loads the page's feed rows again, when a feed was published or deleted.
 */
class PersonFeedRefreshCallback(private val helper: PersonDetailBindingHelper) : Action<Unit> {
    override fun invoke() {
        FeedFetcher(helper, helper.adapter as PersonClickLogger).fetchFeeds()
    }
}
