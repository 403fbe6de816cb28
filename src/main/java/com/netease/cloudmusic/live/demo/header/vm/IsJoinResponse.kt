/*
 * Holds the user id and identity code returned by the membership query. The companion lists
 * identity codes, and the two helpers classify them.
 */
package com.netease.cloudmusic.live.demo.header.vm

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsJoinResponse(
    val userId: String = "",
    val identity: Int = 0,
) : KAbsModel() {
    companion object {
        const val NotIn = 600
        const val Tourist = 100
        const val Normal = 200
        const val Leader = 300
        const val SubLeader = 301
        const val Unknow = 999
    }

    /**
     * True for Normal, Leader or SubLeader; NotIn, Tourist, Unknow and the default 0 give false.
     */
    fun isJoin(): Boolean {
        identity.let {
            return it == Normal || it == Leader || it == SubLeader
        }

    }

    fun isManager(): Boolean {
        identity.let {
            return it == Leader || it == SubLeader
        }
    }
}
