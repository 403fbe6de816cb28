/*
 * Logs a click on a one-to-one session as a callable event action. It sets a fixed mspm value,
 * then adds a "user" resource for the session's user id. When hasTask is true it also adds a
 * "task" resource for the running reward's task type. Missing values become empty strings.
 */
package com.netease.bae.message.impl.session2

import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import unnamed.BILogEvent
import unnamed.RewardCountDownTimer

class SessionClickLogAction(
    private val meta: SingleSessionViewMeta,
    private val hasTask: Boolean,
    private val reward: RewardCountDownTimer?
) : (BILogEvent) -> Unit {
    override fun invoke(event: BILogEvent) {
        logSessionClick(event)
    }

    fun logSessionClick(doLog: BILogEvent) {
        doLog.mspm = "26.P16.S000.M000.K34.4205"
        doLog.appendBIResource(id = meta.extend?.userInfo?.userId ?: "", type = "user", alg = "1v1")
        if (hasTask) {
            doLog.appendBIResource(id = reward?.reward?.taskType ?: "", type = "task")
        }
    }
}
