/*
 * Moshi model of the invite guide data, serialized to JSON into the guide page URL.
 */
package com.netease.bae.main.invite

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GuideInfo : KAbsModel() {
    var gender: Int = 0

    var type: String = ""

    // 金额
    var amount: String = ""

    var pCount: String = ""
}
