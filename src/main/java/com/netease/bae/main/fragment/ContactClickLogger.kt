/*
 * Fills a BI log event with a fixed mspm value; the contact click report passes its shared
 * instance.
 */
package com.netease.bae.main.fragment

import unnamed.BILogEvent

internal class ContactClickLogger : (BILogEvent) -> Unit {
    override fun invoke(logEvent: BILogEvent) {
        logEvent.setMspm("26.P16.S000.M000.K41.4296")
    }

    companion object {
        val instance = ContactClickLogger()
    }
}
