/*
 * Holds the payload of a rocket launch message, read and written with Moshi. innerToJson
 * serializes the whole object through the adapter for this class.
 */
package com.netease.bae.message.impl.attachment

import com.netease.bae.user.i.meta.Profile
import com.squareup.moshi.Json

class FamilyTeamBigRocketLaunchMessageAttachment: BaseFamilyTeamBigRocketMessageAttachment(){
    var dynamicUrl: String? = ""
    var lottieUrl: String? = ""
    var level: Int? = 0
    var launcher: Profile? = null//点燃人
    var mvp: Profile? = null
    /**
     * Maps the JSON key time to this property.
     */
    @Json(name = "time")
    var bigRocketime: String = ""
    var liveRoomNo: Long? = 0
    var viewKey: String? = ""
    var uniqueId:String? = ""

    override fun innerToJson(): String {
        return moshi.adapter(FamilyTeamBigRocketLaunchMessageAttachment::class.java).toJson(this)
    }
}
