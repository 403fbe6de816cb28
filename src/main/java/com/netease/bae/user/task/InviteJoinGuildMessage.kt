/*
 * Message carrying a union id and name; toMeta copies both into the nested InviteJoinGuildMeta
 * model, and parseShowingContent returns null.
 */
package com.netease.bae.user.task

import android.content.Context
import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.live.im.message.NtfMessage
import unnamed.MessageCallback2

class InviteJoinGuildMessage : NtfMessage(116004) {

    var unionId: Long = 0L
    var unionName: String = ""

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }

    fun toMeta(): InviteJoinGuildMeta {
        return InviteJoinGuildMeta(unionName = unionName, unionId = unionId)
    }

    /**
     * As a data class, its equality and hashCode come from unionName and unionId.
     */
    data class InviteJoinGuildMeta(
        val unionName: String,
        val unionId: Long
    ) : KAbsModel()
}
