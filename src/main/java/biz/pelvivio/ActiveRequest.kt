/*
 * Device fields serialized to JSON for the activation report; none may be null.
 */
package biz.pelvivio

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveRequest(
    val oaid: String,
    val gaid: String,
    val deviceModel: String,
) : KAbsModel()
