/*
 * Moshi-generated language setting model: nullable region, an enabled flag and a list of
 * languages.
 */
package com.netease.bae.main.languagesetting

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MelayuLanguageSetting(val region: String?, val enable: Boolean, val languages: List<String>) : KAbsModel()
