package com.netease.bae.message.impl.session.vm

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

/**
 * 派对房信息
 * liveRoomNo 	int64 	派对房号
 * gender 	int32 	性别
 * numOfPeople 	int64 	观看人数
 * roomCover 	string 	封面图
 * slogan 	string 	口号
 * roomType 	int32 	房间类型
 * userId 	int64 	房主userId
 * roomCoverList 	list<string> 	封面图列表
 * sloganList 	list<string> 	口号列表
 * rcmdUserIdList 	list<int64> 	房间展示的用户id
 * title 	string 	房间标题
 * prizeIcon 	string 	奖励图标
 * source 	string 标签来源
 */
@JsonClass(generateAdapter = true)
data class PartyRoom(
    var liveRoomNo: Long? = null,
    var gender: Int? = null,
    var numOfPeople: Long? = null,
    var roomCover: String? = null,
    var slogan: String? = null,
    var roomType: Int? = null,
    var userId: Long? = null,
    var roomCoverList: List<String>? = null,
    var sloganList: List<String>? = null,
    var rcmdUserIdList: List<Long>? = null,
    var title: String? = null,
    var prizeIcon: String? = null,
    var source: String? = null
) : INoProguard {
    /**
     * True only when liveRoomNo is present and non-zero; null or 0 gives false. The second clause
     * adds nothing once the first is true, because liveRoomNo is already known to be non-null.
     */
    fun isValid(): Boolean {
        return liveRoomNo != null && (liveRoomNo == null || liveRoomNo != 0L)
    }
}
