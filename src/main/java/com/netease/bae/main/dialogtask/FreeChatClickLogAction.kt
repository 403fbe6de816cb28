/*
 * Sets the mspm tracking code on a free chat click event.
 */
package com.netease.bae.main.dialogtask

import unnamed.BILogEvent

object FreeChatClickLogAction {
    fun applyFreeChatLog(bi: BILogEvent) {
        bi.mspm = "26.P98.S000.M000.K452.23339"
    }
}
