package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves that field
 * null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class MyRoom(
    var userId: String? = null,//用户id
    var liveRoomNo: Long? = null,//roomId
    var specialLiveRoomNo: Long? = null,//除了普通房间以外的房间号，语音房是指交友房
    var chatRoomId: Long? = null,//聊天室ID
    var rtcRoomNo: String? = null,//rtc房间号
    var roomType: Int? = null,//类型，10-基础房间，20-特殊房间，30-独立禁言房间
    var modeType: Int? = null,//房间主题模式类型；1：普通模式（互动）；2：点歌模式（普通）
    var lockType: Int? = null,//是否授权访问房间；1、无权限锁 2、有权限锁
    var onPosType: Int? = null,//是否允许上主播位；1、允许；2、不允许
    var status: Int? = null,//状态，1-关闭，2-开启
    var themeId: Long? = null,//房间主题id 0 无主题
    var theme: String? = null,//房间主题名称 空串无主题
    var slogan: String? = null,//房间主题标语，普通模式即轮播话题
    var notice: String? = null,//固定公告
    var icon: String? = null//房间icon
) : INoProguard {

    /**
     * Only lockType 2 counts as locked; 1, any other code, or null returns false.
     */
    fun isLockedRoom(): Boolean {
        return lockType == 2
    }
}
