/*
 * Immutable region entry with code and name; Moshi generates its JSON adapter.
 */
package com.netease.appcommon.region

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleRegionItem(
    val code: String,
    val name: String
): KAbsModel()
