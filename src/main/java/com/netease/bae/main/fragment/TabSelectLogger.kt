/*
 * Fills a BI log event with a fixed mspm value; the fragment reports this when the calls tab is
 * selected.
 */
package com.netease.bae.main.fragment

import unnamed.BILogEvent

internal class TabSelectLogger: (BILogEvent) -> Unit {
    override fun invoke(logEvent: BILogEvent) {
        logEvent.setMspm("26.P16.S000.M000.K148.11192")
    }

    companion object {
        val instance = TabSelectLogger()
    }
}
