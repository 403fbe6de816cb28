/*
 * Holds a room notice change built on SuspectMessage with code 11433.
 */
package com.netease.cloudmusic.live.demo.message

class NoticeChangeMessage:SuspectMessage(11433) {
    /**
     * 房间号
     */
    var liveRoomNo: Long = 0
    /**
     * 新公告
     */
    var newNotice: String = ""
}
