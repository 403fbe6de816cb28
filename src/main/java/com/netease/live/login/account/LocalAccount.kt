/*
 * Holds one locally stored account as a Moshi-serialisable model whose identity is userId alone,
 * while a separate content check also compares the displayed fields.
 */
package com.netease.live.login.account

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalAccount(
    val userId: String = "0",
    val nickname: String = "",
    val avatarUrl: String = "",
    var music_u: String = "",
    var latestUpdateTime: Long = 0L,
    var ext: Map<String, Any> = mapOf()
) : KAbsModel() {

    override fun hashCode(): Int = userId.hashCode()

    override fun areContentsTheSame(compareTo: Any): Boolean {
        return if (compareTo !is LocalAccount) {
            false
        } else {
            userId == compareTo.userId
                    && nickname == compareTo.nickname
                    && avatarUrl == compareTo.avatarUrl
                    && music_u == compareTo.music_u
        }
    }

    /**
     * Only userId decides equality and hash, so two records of one user with different nicknames
     * are equal; areContentsTheSame catches that difference.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is LocalAccount) false
        else userId == other.userId
    }

    fun isEmpty(): Boolean {
        // Matches the constructor defaults, but ext is not checked, so a default record carrying
        // ext entries still counts as empty.
        return userId == "0" && nickname.isEmpty() && avatarUrl.isEmpty() && music_u.isEmpty() && latestUpdateTime == 0L
    }
}
