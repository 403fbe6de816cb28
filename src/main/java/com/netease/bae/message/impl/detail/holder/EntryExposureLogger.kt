/*
 * Sets one fixed mspm value on a BI log event and adds nothing else.
 */
package com.netease.bae.message.impl.detail.holder

import unnamed.BILogEvent

private object EntryExposureLogger : ((BILogEvent) -> Unit) {

    override fun invoke(p1: BILogEvent) {
        p1.setMspm("26.P17.S000.M000.K702.23958")
    }

}
