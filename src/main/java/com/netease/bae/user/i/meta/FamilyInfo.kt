/*
 * Pairs a text value with a status code, with defaults of 0 and an empty string.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyInfo(
        var status: Int = 0,
        var value: String = ""
) : KAbsModel() {
    /**
     * Only status 1 counts as normal, so the default 0 does not.
     */
    val isNormal: Boolean
        get() = status == 1
}
