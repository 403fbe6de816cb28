/*
 * Suspect message with subtype 11217 carrying a room number and the new slogan.
 */
package com.netease.cloudmusic.live.demo.message

/**
 * 直播间主题修改消息.
 */
class SloganChangeMessage : SuspectMessage(11217) {

    var liveRoomNo: Long = 0

    var newSlogan = ""
}
