/*
 * Holds a place as city, province, country, distance and nationalFlag strings, all blank by
 * default except distance, which defaults to "0".
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location (var city: String = "") : KAbsModel() {
    var province: String = ""
    var country: String = ""
    var distance = "0"
    var nationalFlag = ""
}
