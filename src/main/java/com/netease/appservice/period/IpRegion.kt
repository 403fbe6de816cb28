/*
 * Region reply from the IP lookup; recordRegion stores whether the code is exactly "CN", so a null
 * code counts as abroad.
 */
package com.netease.appservice.period

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass
import unnamed.PreferenceProvider

@JsonClass(generateAdapter = true)
data class IpRegion(
    val regionCode: String?,
    val regionEntity: RegionEntity?
) : KAbsModel() {

    fun recordRegion() {
        PreferenceProvider.instance.putBoolean("ip_china", !isAbroad()).apply()
    }

    private fun isAbroad() = regionCode != "CN"
}
