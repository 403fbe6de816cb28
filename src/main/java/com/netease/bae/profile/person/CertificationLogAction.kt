/*
 * Adapts a fixed mspm id into a callback that stamps it onto BI log events.
 */
package com.netease.bae.profile.person

import unnamed.BILogEvent

class CertificationLogAction(private val action: String) : Function1<BILogEvent, Unit> {

    fun doLog(logEvent: BILogEvent) {
        logEvent.setMspm(action)
    }

    override fun invoke(p1: BILogEvent) {
        doLog(p1)
    }
}
