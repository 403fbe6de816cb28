/*
 * Holds a user's relation counters; each property defaults to 0, so a JSON object may leave out
 * any of them.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRelation(var friendCount: Int = 0,
                        var followCount: Int = 0,
                        var fansCount: Int = 0,
                        var guardCount: Int = 0,
                        val viewCount: Int = 0,
                        val viewDelta: Int = 0,
                        val newFansCount: Int = 0) : KAbsModel() {

    companion object {
        /**
         * A const in a companion becomes a static field of UserRelation, which is where Java
         * serialization looks for this version number.
         */
        const val serialVersionUID = -1078667051647514632L
    }
}
