/*
 * Reward display data: start and end colours, transparency, content text, icons with their jump
 * strings, and a word list. showUser, visibility, roomMsgKey and needFilter are mutable and have
 * defaults, so a JSON body may leave them out and they can be changed afterwards.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass
import meta.Word

@JsonClass(generateAdapter = true)
data class BaseGetRewardMeta(
        val startColor: String?,
        val endColor: String?,
        val transparency: Int?,
        val content: String?,
        val icon: String?,
        val arrowIcon: String?,
        val containerJump: String?,
        val iconJump: String?,
        val words: List<Word>,
        var showUser: Boolean = false,
        /**
         * 0自己可见，1其他人可见，2可见
         */
        var visibility: Int = Visible_Self,
        var roomMsgKey: String = "",
        var needFilter:Int = 0
) : KAbsModel() {

    /**
     * Allowed visibility values; a new instance starts at Visible_Self.
     */
    companion object {
        const val Visible_Self = 0
        const val Visible_Other = 1
        const val Visible_All = 2
    }

}
