/*
 * Lets a contact list turn recent contacts into contact entries. Implementers decide matching,
 * validity and removal, create entries from the cache and bind display data. updateContact is the
 * shared refresh path: it parses extend info from the entry's raw recent contact, stores it on the
 * entry, binds it, then calls the bound hook. refreshContact just delegates to it.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.contact.v2.actor.ContactCache
import com.netease.nimlib.sdk.msg.model.RecentContact

interface ContactListProcessor<M : AbsMessage, E : ExtendInfo, C : ContactInfo<M, E>> {

    fun shouldRemove(contactInfo: C): Boolean

    /**
     * Reads the contact's display data again from its recent contact.
     */
    fun refreshContact(contactInfo: C) {
        updateContact(contactInfo)
    }

    fun matchesRecent(raw: RecentContact?, extendInfo: E?): Boolean

    fun isContactValid(contactInfo: C): Boolean

    fun createContact(cache: ContactCache): C?

    fun bindContact(contactInfo: C)

    fun parseExtendInfo(raw: RecentContact?): E?

    fun onContactBound(contactInfo: C)

    /**
     * 更新扩展数据
     */
    fun updateContact(
        contactInfo: C
    ) {
        // Any throwable from parsing, binding or the hook is printed and swallowed. If bindContact
        // throws, extend is already set but onContactBound does not run.
        try {
            contactInfo.extend = parseExtendInfo(contactInfo.raw)
            bindContact(contactInfo)
            onContactBound(contactInfo)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

    }

    fun Map<String, Any?>.readBoolean(
        key: String
    ): Boolean {
        // Only the exact string "1" counts as true; a missing key, another string or a non-string
        // value gives false.
        return (this[key] as? String) == "1"
    }

    fun Map<String, Any?>.readInt(
        key: String
    ): Int {
        // For example, "12" gives 12, while "1a", a missing key or a non-string value gives 0.
        return (runCatching { (this[key] as? String)?.toInt() }.getOrNull()) ?: 0
    }

    fun Map<String, Any?>.readLong(
        key: String
    ): Long {
        // Same parsing as readInt, but the fallback is -1, so a stored "0" stays distinct from a
        // missing value.
        return (runCatching { (this[key] as? String)?.toLong() }.getOrNull()) ?: -1
    }

    fun Map<String, Any?>.readString(
        key: String,
    ): String {
        return (runCatching { this[key] as? String }.getOrNull()) ?: ""
    }
}
