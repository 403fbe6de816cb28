/*
 * Type-11213 message carrying a user id and a live room number.
 */
package com.netease.cloudmusic.live.demo.chat.message

class UserLeaveRoomImMsg : BaseChatMessage(11213) {

    var userId: String = "0"
    var liveRoomNo: Long? = 0
}
