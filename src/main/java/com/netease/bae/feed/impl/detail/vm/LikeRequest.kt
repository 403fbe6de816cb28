/*
 * Describes a like or unlike on a resource; from stays 0 unless set, for example to FROM_DETAIL.
 */
package com.netease.bae.feed.impl.detail.vm

import com.netease.cloudmusic.common.framework.AbsModel

class LikeRequest(val resourceId: String, val isLike: Boolean = true) : AbsModel() {
    var from: Int = 0
    companion object {
        const val FROM_DETAIL = 1
    }
}
