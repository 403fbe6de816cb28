/*
 * Holds a room icon change built on SuspectMessage with code 11432.
 */
package com.netease.cloudmusic.live.demo.message

class IconChangeMessage : SuspectMessage(11432) {

    /**
     * 房间号
     */
    var liveRoomNo: Long = 0
    /**
     * 新头像
     */
    var newIcon: String = ""
}
