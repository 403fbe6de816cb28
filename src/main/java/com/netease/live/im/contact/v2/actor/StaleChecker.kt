/*
 * Treats a contact as stale when it has no extend info or its updateTime is not positive.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.meta.ContactInfo

object StaleChecker : (ContactInfo<*, *>) -> Boolean {
    override fun invoke(contact: ContactInfo<*, *>) = contact.extend.let {
        it == null || it.updateTime <= 0
    }
}
