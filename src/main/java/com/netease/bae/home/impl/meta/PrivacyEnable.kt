/*
 * Moshi-serialized model carrying a single required boolean, secretRoomEnable, with no default.
 */
package com.netease.bae.home.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyEnable(
  val secretRoomEnable: Boolean,
) : KAbsModel()
