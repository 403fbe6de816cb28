/*
 * Acts as one stage of a boolean filter over single-session view metas: it returns false when the
 * contact list reports the session as open, and otherwise hands back the chain's output.
 */
package com.netease.bae.message.impl.quickreply.online

import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.live.im.contact.list.IContactList
import unnamed.SingleSessionViewMetaFilter
import unnamed.Stage2
import unnamed.ServiceLocator

class ContactListOpenInterceptor : SingleSessionViewMetaFilter() {

    /**
     * Resolved on the first intercept call, not when the interceptor is constructed.
     */
    private val contactList: IContactList<*, *, *> by lazy {
        ServiceLocator.getService(IContactList::class.java)
    }

    // Sessions that are currently open in the contact list are rejected
    override fun intercept(chain: Stage2<SingleSessionViewMeta, Boolean>): Boolean {
        val session = chain.input
        if (contactList.isOpen(session.sessionId, session.type)) {
            return false
        }
        return chain.output
    }
}
