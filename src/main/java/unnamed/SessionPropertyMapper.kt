/*
 * Builds a BasicInfo from a session property by copying unreadCount, isTop, topTime and time. The
 * public function only delegates to the private builder.
 */
package unnamed

import com.netease.live.im.contact.list.meta.BasicInfo
import com.netease.live.im.session.property.SessionProperty

/**
 * general mapping
 */
fun toBasicInfo(property: SessionProperty): BasicInfo {
    return createBasicInfo(property)
}


private fun createBasicInfo(property: SessionProperty): BasicInfo {
    return BasicInfo(
        unreadCount = property.unreadCount,
        top = property.isTop,
        topTime = property.topTime,
        time = property.time
    )
}
