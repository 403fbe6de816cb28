/*
 * Hands back the contact it receives unchanged, letting modifySession read a session as-is.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.meta.ContactInfo

object IdentitySelector : (ContactInfo<*, *>) -> ContactInfo<*, *> {
    override fun invoke(contact: ContactInfo<*, *>) = contact
}
