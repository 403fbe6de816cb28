/*
 * Adds a visibility check to the contact converter. By default every conversation is hidden unless
 * an implementer overrides shouldShow.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo

interface ContactFilter<M : AbsMessage, E : ExtendInfo, C : ContactInfo<M, E>> : ContactConverter<C> {

    /**
     * 判断会话是否显示在列表上
     */
    fun shouldShow(recent: C): Boolean {
        return false
    }
}
