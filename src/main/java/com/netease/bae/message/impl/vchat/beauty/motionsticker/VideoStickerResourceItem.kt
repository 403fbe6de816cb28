package com.netease.bae.message.impl.vchat.beauty.motionsticker

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * @property id Long
 * @property url String?
 * @property md5 String?
 * @property preview String?
 * @property title String?
 * @property select Boolean
 */
@JsonClass(generateAdapter = true)
class VideoStickerResourceItem(
  val id: Long,
  val url: String?,
  val md5: String?,
  val preview: String?,
  val title: String?
) : KAbsModel() {
  /**
   * Only UI state. The generated adapter neither reads nor writes it, so every parsed item starts
   * unselected.
   */
  @Transient
  var select = false
}
