/*
 * View statistics made of the latest view time and a view count, compared and hashed by value.
 */
package com.netease.bae.profile.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class ViewInfo(
    val latestTime: Long,
    val viewCount: Int
): AbsModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewInfo) return false

        if (latestTime != other.latestTime) return false
        if (viewCount != other.viewCount) return false

        return true
    }

    /**
     * Long.hashCode folds the high 32 bits into the low ones. For example, latestTime=5 and
     * viewCount=2 gives 31*5+2=157.
     */
    override fun hashCode(): Int {
        var result = latestTime.hashCode()
        result = 31 * result + viewCount
        return result
    }
}
