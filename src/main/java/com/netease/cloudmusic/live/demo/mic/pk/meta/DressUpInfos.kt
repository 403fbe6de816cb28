/*
 * JSON-mapped model holding an optional avatar frame, null unless the input supplies one.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DressUpInfos(
  var avatarFrame: AvatarFrame? = null
) : KAbsModel()
