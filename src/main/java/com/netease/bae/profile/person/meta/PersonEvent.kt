/*
 * Event list item carrying a count and an optional feed entry; the companion factories build
 * empty, more and title rows by setting their PageKey.
 */
package com.netease.bae.profile.person.meta

import com.netease.bae.feed.meta.feed.FeedViewMeta
import com.netease.bae.user.i.meta.Profile

class PersonEvent(val count: Int = 0, var event: FeedViewMeta? = null) : IPersonItem(), Cloneable {

    var profile: Profile? = null

    /**
     * Copies count, event and viewType; profile stays null in the copy.
     */
    public override fun clone(): PersonEvent {
        return PersonEvent(count, event).also {
            it.viewType = viewType
        }
    }

    override fun areContentsTheSame(compareTo: Any): Boolean {
        // Only profile is compared, so a change to count or event alone is not a content change.
        return compareTo is PersonEvent && profile == compareTo.profile
    }

    companion object {

        @JvmStatic
        fun empty() = PersonEvent().also {
            it.viewType = PageKey.Event_Empty
        }

        @JvmStatic
        fun more() = PersonEvent().also {
            it.viewType = PageKey.Event_More
        }

        @JvmStatic
        fun title(title: Int) = PersonEvent(count = title).also {
            it.viewType = PageKey.Event_Title
        }

    }

}
