/*
 * Holds one private-chat heartbeat: chat id, a state compared against the companion's CHAT,
 * CHECKING and FINISHED, durations in seconds, and the end and server times kept as strings.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyHeartbeatInfo(
  /**
   * im聊天id
   */
  val chatId: String,
  /**
   * 1: 正在私密聊天；2：正在检查积分；3：已结束
   */
  val state: Int,
  /**
   * 私密聊天时长，秒
   */
  val chatTimeSeconds: Int,
  val notReceiveCredit: String,
  /**
   * 心跳时间，秒
   */
  val heatBeatSeconds: Int,
  val endTime: String,
  /**
   * 服务器时间
   */
  val serverTime: String
) : KAbsModel() {

  companion object {

    // 1: 正在私密聊天
    const val CHAT = 1

    // 2：正在检查积分
    const val CHECKING = 2

    // 3：聊天结束
    const val FINISHED = 3
  }
}
