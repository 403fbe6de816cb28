/*
 * A functional interface, so a lambda can supply it, that decides whether a contact session is
 * accepted, given the host list, whether the call came from paging, and a time value.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo

fun interface ContactFilter2<M : AbsMessage, E : ExtendInfo, C : ContactInfo<M, E>> {
    fun accept(host: IContactList<M, E, C>, session: C, fromPaging: Boolean, now: Long): Boolean
}
