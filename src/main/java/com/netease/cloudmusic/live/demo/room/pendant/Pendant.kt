/*
 * Describes one pendant as an immutable value with eleven required properties, which Moshi builds
 * from JSON through an adapter it is told to generate, while @Keep keeps the class through
 * shrinking.
 */
package com.netease.cloudmusic.live.demo.room.pendant

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Pendant(
    val id: Long,
    val name: String,
    val startTime: Long,
    val endTime: Long,
    val sceneType: Int,
    val canClose: Boolean,
    val locationWeight: Int,
    val linkInfo: String,
    val imgUrl: String,
    val version: String,
    val displayMode: String
) {

    /**
     * Plain Int constants grouped by name; values repeat across groups (GAME_CENTER and
     * NORMAL_CHAT are both 1), so they are distinct only within one group.
     */
    companion object {
        const val FIXED = 0
        const val GAME_CENTER = 1
        const val NORMAL_CHAT = 1
        const val FAMILY_CHAT = 2
        const val PRIVATE_CHAT = 3
        const val RCMD_ROOM = 4
        const val Normal_Chat_Game = 10
        const val Family_Chat_Game = 11
        const val Normal_Chat_Activity = 210
        const val Family_Chat_Activity = 211
        const val Private_Chat_Game = 20
        const val Private_Chat_Activity = 220
        const val All = 999

        const val PENDANT_1 = 2
        const val PENDANT_2 = 3
        const val ALL_1 = 99
        const val ALL_2 = 299

        const val PRIVACY = 13
        const val Home_Page = 30
    }
}
