/*
 * Carries a match's virtual avatar URL, the uncover flags for both sides, the chat count and a
 * robot flag. equals and hashCode compare all five fields. toString prints only the two uncover
 * flags and the chat count, leaving out the URL and the robot flag.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class PromMatch (
    var virtualAvatarUrl: String?,
    var uncover:Boolean = false,
    var chats:Int = 0,
    var targetUncover:Boolean = false,
    var robotMatch:Boolean = false,
) : AbsModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromMatch) return false
        if (virtualAvatarUrl != other.virtualAvatarUrl) return false
        if (uncover != other.uncover) return false
        if (chats != other.chats) return false
        if (targetUncover != other.targetUncover) return false
        if (robotMatch != other.robotMatch) return false
        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the usual multiply-by-31 step, with booleans counting as 1
        // or 0 and a null URL as 0.
        var result = virtualAvatarUrl?.hashCode() ?: 0
        result = 31 * result + (if (uncover) 1 else 0)
        result = 31 * result + chats
        result = 31 * result + (if (targetUncover) 1 else 0)
        result = 31 * result + (if (robotMatch) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "uncover:$uncover,chats:$chats,targetUncover:$targetUncover"
    }
}
