/*
 * Data model with three nullable TaggingInfo lists, basic, myTag and hobby, serialized by
 * TaggingUserInfoJsonAdapter.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaggingUserInfo(
  var basic: List<TaggingInfo>?,
  var myTag: List<TaggingInfo>?,
  var hobby: List<TaggingInfo>?
) : KAbsModel()
