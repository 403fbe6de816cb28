/*
 * Fills a BI log event with a fixed mspm value plus the live room and account ids given at
 * construction.
 */
package com.netease.bae.message.impl.detail.holder

import unnamed.BILogEvent

private class LiveRoomResourceLogger(
    private val liveRoomNo: Any?,
    private val accId: Any?
) : ((BILogEvent) -> Unit) {
    override fun invoke(p1: BILogEvent) {
        p1.setMspm("26.P17.S000.M000.K605.23764")
        p1.putExtra("_resource_1_type", "liveroomno")
        // Any?.toString() turns a null id into the text "null" instead of skipping the entry.
        p1.putExtra("_resource_1_id", liveRoomNo.toString())
        p1.putExtra("_resource_2_type", "accid")
        p1.putExtra("_resource_2_id", accId.toString())
    }

}
