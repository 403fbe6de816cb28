/*
 * Holds a chat id, a live room number and an end source; the companion's four strings are the
 * end-source values for unknown, countdown end, leaving the seat and leaving the room.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

data class PrivacyHeartRequest(
  /**
   * im聊天id
   */
  val chatId: String,
  /**
   * 直播号
   */
  val liveRoomNo: String,

  /**
   * 结束来源
   */
  val endSource: String
) {
  companion object {

    // 结束来源-未知
    const val CLIENT_UNKNOWN = "CLIENT_UNKNOWN"

    // 结束来源-倒计时结束
    const val CLIENT_COUNTDOWN_END = "CLIENT_COUNTDOWN_END"

    // 结束来源-下麦
    const val CLIENT_OFF_POS = "CLIENT_OFF_POS"

    // 结束来源-退出房间
    const val CLIENT_LEAVE_ROOM = "CLIENT_LEAVE_ROOM"
  }
}
