/*
 * RTC message of type 5001 reporting a hang-up, with a reason code, its text and description, a
 * backMatch flag, the number of matches so far and the match cost.
 */
package com.netease.bae.message.impl.message.p2p

import com.netease.bae.message.RTCMessage

class HangUpMessage : RTCMessage(5001) {

    //挂断原因
    var reason: Int = 0

    //挂断文本
    var text: String? = null

    var reasonDesc: String? = null

    var backMatch: Int = 0


    //已匹配次数
    var chatMatchTimes :  Int? = 0

    //匹配消耗
    var chatMatchCost :  Int? = 0


    /**
     * Reason codes for the reason field, whose default of 0 is none of them.
     */
    companion object {
        //没有回应
        const val NO_RESPONSE = 1
        //主动挂断
        const val HANGUP = 2
        //拒绝
        const val REFUSED = 3
        //余额不足
        const val COIN_NOT_ENOUGH = 4

        //其他
        const val OTHER = 5
    }

}
