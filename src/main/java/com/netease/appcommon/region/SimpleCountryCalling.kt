/*
 * Immutable model holding an integer code, a country code and a string-to-string names map.
 */
package com.netease.appcommon.region

import com.netease.cloudmusic.common.framework.KAbsModel

data class SimpleCountryCalling(
    val code: Int,
    val countryCode: String,
    val names: Map<String, String>
): KAbsModel()
