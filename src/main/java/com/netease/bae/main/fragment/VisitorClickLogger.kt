/*
 * Fills a BI log event with a fixed mspm value; the visitor click report passes its shared
 * instance.
 */
package com.netease.bae.main.fragment

import unnamed.BILogEvent

internal class VisitorClickLogger : (BILogEvent) -> Unit {
    override fun invoke(logEvent: BILogEvent) {
        logEvent.setMspm("26.P16.S000.M000.K127.9472")
    }

    companion object {
        val instance = VisitorClickLogger()
    }
}
