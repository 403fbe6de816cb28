/*
 * Tags a BI log event with a fixed mspm value, for use as the callback passed to a logging call.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub

import unnamed.BILogEvent

internal object ClickLogAction : (BILogEvent) -> Unit {
    override fun invoke(event: BILogEvent) {
        event.mspm = "26.P133.S000.M000.K705.23976"
    }
}
