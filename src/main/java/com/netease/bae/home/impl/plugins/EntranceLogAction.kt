/*
 * Tags a BI log event with the fixed mspm identifier for the entrance click.
 */
package com.netease.bae.home.impl.plugins

import unnamed.BILogEvent

internal object EntranceLogAction : (BILogEvent) -> Unit {
    override fun invoke(event: BILogEvent) {
        event.setMspm("26.P13.S000.M000.K168.12617")
    }

}
