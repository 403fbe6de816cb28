/*
 * Holds one ranked user's id, nickname, avatar URL and score, all strings defaulting to empty.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RankUserInfo : KAbsModel() {
    var userId: String = ""
    var nickname: String = ""
    var avatarImgUrl: String = ""
    var score: String = ""
}
