/*
 * Holds a gift-entry description read from JSON; only show has no default, and enable() just
 * reports that flag.
 */
package com.netease.heatup.gift.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TurnEntry(
    val show: Boolean,
    var icon: String = "",
    var name: String = "",
    var url: String = "",
    var curTime: Long = 0,
) : KAbsModel() {
    fun enable(): Boolean = show

}
