/*
 * Required level, star, rank and onlineTop values, mapped by Moshi's generated adapter, with
 * companion constants numbering the titles from 1 for Knight up to 8 for King.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Noble(
        val level: Int,
        val star: Int,
        val rank: Int,
        val onlineTop: Boolean
) : KAbsModel() {

    companion object {
        const val Rank_Knight = 1
        const val Rank_Baron = 2
        const val Rank_Visount = 3
        const val Rank_Count = 4
        const val Rank_Marquis = 5
        const val Rank_Duke = 6
        const val Rank_Prince = 7
        const val Rank_King = 8
    }
}
