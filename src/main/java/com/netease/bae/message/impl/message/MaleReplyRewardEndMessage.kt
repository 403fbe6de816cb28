/*
 * Represents a kind-3406 message that is always valid, never shown and reports no content. Its
 * only use is to turn the attachment's next task into a MaleUserReward for the session's
 * normalized account, with the start time read from the clock at call time.
 */
package com.netease.bae.message.impl.message

import com.netease.bae.message.impl.attachment.MaleReplyEndAttachment
import com.netease.bae.message.impl.external.MaleUserReward
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.model.IMMessage

class MaleReplyRewardEndMessage(raw: IMMessage) : SingleMessage(3406, raw) {
    var attachment: MaleReplyEndAttachment? = null

    init {
        attachment = raw.attachment as? MaleReplyEndAttachment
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
        // With no attachment or next task, the nullable seconds and maxCredit turn into the string
        // "null". Total time falls back to 0, end time to now and task type to an empty string.
        val taskId = attachment?.nextTask?.seconds.toString()
        val startTime = System.currentTimeMillis()
        val totalTime = attachment?.nextTask?.seconds ?: 0
        val endTime = attachment?.nextTask?.endTime ?: System.currentTimeMillis()
        val maxCredit = attachment?.nextTask?.maxCredit.toString()
        val taskType = attachment?.nextTask?.taskType ?: ""
        return MaleUserReward(targetId, taskId, startTime, endTime, totalTime, maxCredit, taskType)
    }

}
