/*
 * Extends Notice with a record id and two derived image URLs: the first entry's url, and the last
 * entry's url only when images holds at least two, else an empty string.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.live.demo.notice.meta.Notice
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TvWall : Notice() {
  var tvWallRecordId: String = ""

  val firstImage: String
    get() = images?.takeIf { it.isNotEmpty() }?.first()?.url ?: ""

  val secondImage: String
    get() = images?.takeIf { it.size > 1 }?.last()?.url ?: ""
}
