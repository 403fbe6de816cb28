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
    // Only the load fields come from the property; the three time fields are always set to zero.
    return BasicInfo(
        timeOfTop = 0,
        isDataLoaded = property.isDataLoaded,
        lastLoadTime = property.lastLoadTime,
        timeOfChangeReminder = 0L,
        timeOfChangeCunZhe = 0
    )
}
