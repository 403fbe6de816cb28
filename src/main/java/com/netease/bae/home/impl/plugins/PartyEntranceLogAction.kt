/*
 * Tags a BI log event for the party entrance with a fixed mspm and a live-room resource with id
 * "0".
 */
package com.netease.bae.home.impl.plugins

import unnamed.BILogEvent

internal object PartyEntranceLogAction : (BILogEvent) -> Unit {
    override fun invoke(event: BILogEvent) {
        event.setMspm("26.P13.S000.M000.K263.19922")
        event.appendBIResource(id = "0", type = "liveroomno")
    }

}
