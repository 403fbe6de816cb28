/*
 * Push payload pairing a required room number and type with an optional profile.
 */
package biz

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyProfileInPush(
    val liveRoomNo:String,
    val profile:PrivacyProfile?,
    val type:String
) : KAbsModel()
