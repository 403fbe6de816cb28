/*
 * Immutable record of one prize, serialized by a Moshi-generated adapter.
 */
package com.netease.cloudmusic.live.demo.family.meta

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Fields with defaults may be absent in JSON; the others have no default to fall back on.
 */
@Keep
@JsonClass(generateAdapter = true)
data class PrizeInfo(
  val rewardBoxId: Long,
  val rewardResType: Int,
  val prizeId: Long,
  val coverImgUrl: String? = null,
  val name: String? = null,
  val rewardResId: Long,
  val rewardResNum: Int,
  val durationDTO: DurationDTO? = null,
  val liveType: Int,
  val extContent: String? = null,
  val extJson: String? = null,
  val notExists: Boolean
)
