/*
 * RTC message of type 5004 carrying a balance tip, which toInfo copies into a BalanceTipInfo.
 */
package com.netease.bae.message.impl.message.p2p

import com.netease.bae.message.RTCMessage

class BalanceTipMessage : RTCMessage(5004) {

    var text: String? = null

    var period: Long = 0L

    var showType: Int = 0

    /**
     * A null text becomes an empty string, while period and showType pass through unchanged.
     */
    fun toInfo() = BalanceTipInfo(
        text = text ?: "",
        period = period,
        showType = showType
    )

}
