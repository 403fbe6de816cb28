package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.meta.ContactInfo

/**
 * The order of the session list itself (pinned first, then drafts, then by time), so the cache
 * keeps the sessions shown at the top.
 */
class SessionComparator<M : com.netease.cloudmusic.im.AbsMessage, E : com.netease.live.im.contact.list.meta.ExtendInfo> :
    Comparator<ContactInfo<M, E>> {
    override fun compare(a: ContactInfo<M, E>, b: ContactInfo<M, E>): Int {
        return a.compareTo(b)
    }
}
