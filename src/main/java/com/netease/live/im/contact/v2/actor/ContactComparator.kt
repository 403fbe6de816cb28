package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.meta.ContactInfo

/**
 * The most recently active session first, so the sessions a user sees are filled first.
 */
class ContactComparator : Comparator<ContactInfo<*, *>> {
    override fun compare(a: ContactInfo<*, *>, b: ContactInfo<*, *>): Int {
        return b.getLatestTime().compareTo(a.getLatestTime())
    }
}
