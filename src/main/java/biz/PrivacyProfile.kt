/*
 * Immutable profile record of three nullable strings, marked for a Moshi-generated JSON adapter.
 */
package biz

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyProfile(
    val userId:String?,
    val nickname:String?,
    val avatarUrl:String?
): KAbsModel()
