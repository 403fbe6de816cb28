/*
 * Declares a conversion from a contact record, typed by its message and extend-info types, into
 * any result type T, while also extending u02.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo

interface ContactInfoConverter<M : AbsMessage, E : ExtendInfo, C : ContactInfo<M, E>, T> :
    u02<M, E, C, T> {
    fun convert(contactInfo: C): T
}
