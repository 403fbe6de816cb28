package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo

/**
 * Pages of the session list as the screens show them (I), read from the sessions (C).
 * The cursor is the display time of the last item of the previous page; empty starts at the top.
 */
interface ContactHost<M : AbsMessage, E : ExtendInfo, C : ContactInfo<M, E>, I> {
    suspend fun getContactByCursor(cursor: String): List<I>

    suspend fun loadContactByCursor(cursor: String, size: Int): PagedResponse<I>
}
