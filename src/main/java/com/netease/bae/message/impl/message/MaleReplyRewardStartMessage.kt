/*
 * Kind-3405 counterpart of the end message: always valid, never shown and without content. It maps
 * the attachment's own seconds, end time, credit cap and task type into a MaleUserReward for the
 * session's normalized account, starting at the current time.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.MaleReplyStartAttachment
import com.netease.bae.message.impl.external.MaleUserReward
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.model.IMMessage

class MaleReplyRewardStartMessage(raw: IMMessage) : SingleMessage(3405, raw) {
    var attachment: MaleReplyStartAttachment? = null

    init {
        attachment = raw.attachment as? MaleReplyStartAttachment
    }

    override fun isValid(): Boolean {
        return true
    }

    override fun isShow(): Boolean {
        return false
    }

    override fun hasContent(): Boolean {
        return false
    }

    fun toMaleUserReward(): MaleUserReward {
        val targetId = SessionUtils.normalizeAccId(sessionId)
        // The task id is the seconds value as text. A missing attachment gives the string "null"
        // here and for maxCredit, 0 for total time and the current time as end time.
        val taskId = attachment?.seconds.toString()
        val startTime = System.currentTimeMillis()
        val totalTime = attachment?.seconds ?: 0
        val endTime = attachment?.endTime ?: System.currentTimeMillis()
        val maxCredit = attachment?.maxCredit.toString()
        val taskType = attachment?.taskType ?: ""
        return MaleUserReward(targetId, taskId, startTime, endTime, totalTime, maxCredit, taskType)
    }

}
