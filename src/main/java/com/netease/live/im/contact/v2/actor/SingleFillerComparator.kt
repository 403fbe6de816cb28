package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.meta.ContactInfo

/**
 * Pinned sessions first, then the most recently shown, so their user data is fetched first.
 */
class SingleFillerComparator : Comparator<ContactInfo<*, *>> {
    override fun compare(a: ContactInfo<*, *>, b: ContactInfo<*, *>): Int {
        if (a.basic.top != b.basic.top) {
            return if (a.basic.top) -1 else 1
        }
        return b.getDisplayTime().compareTo(a.getDisplayTime())
    }
}
