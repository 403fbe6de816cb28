/*
 * Sets the mspm tag for a disabled-button click in the SMS-code stage.
 */
package com.netease.bae.user.page

import unnamed.BILogEvent

object LogSendSmsClick : (BILogEvent) -> Unit {
    override fun invoke(it: BILogEvent) {
        it.mspm = "26.P5.S000.M000.K121.8227"
    }
}
