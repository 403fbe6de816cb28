/*
 * Holds an anti-spam verdict as four integer codes plus a message, which Moshi maps to the short
 * JSON keys r, dr, t, st and msg. It can also be built from a fastjson object whose keys carry an
 * "as." prefix.
 */
package com.netease.live.im.meta

import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AntiSpam(
    @Json(name = "r")
    val result: Int = 0,
    @Json(name = "dr")
    val detailResult: Int = 0,
    @Json(name = "t")
    val type: Int = 0,
    @Json(name = "st")
    val subType: Int = 0,
) : INoProguard, Serializable {

    /**
     * Declared in the body, so it is not a constructor parameter and stays "" unless assigned
     * after construction.
     */
    @Json(name = "msg")
    var msg: String = ""

    companion object {
        /**
         * Reads flat keys such as "as.r" literally, not a nested object; a missing key gives 0,
         * and msg is left unset.
         */
        fun fromJsonObject(json: JSONObject): AntiSpam {
            return AntiSpam(
                result = json.getInteger("as.r") ?: 0,
                detailResult = json.getInteger("as.dr") ?: 0,
                type = json.getInteger("as.t") ?: 0,
                subType = json.getInteger("as.st") ?: 0
            )
        }
    }
}
