/*
 * An immutable level-and-score pair whose equality and hash use both fields, with both defaulting
 * to zero.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLevel(val level: Int = 0, val score: Long = 0) : KAbsModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserLevel) return false

        if (level != other.level) return false
        return score == other.score
    }

    override fun hashCode(): Int {
        // Example: level 2 and score 5 give 31 * 2 + 5 = 67.
        return 31 * level + score.hashCode()
    }

    override fun toString(): String {
        return "UserLevel(level=$level, score=$score)"
    }
}
