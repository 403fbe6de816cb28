/*
 * Holds a balance tip's text, period and show type, with constants for the three show types.
 */
package com.netease.bae.message.impl.message.p2p

import com.netease.cloudmusic.common.framework.AbsModel

class BalanceTipInfo(

    var text: String = "",

    var period: Long = 0L,

    /**
     * 1：消失
     *
     * 2：静态文本
     *
     * 3：动态文本
     */
    var showType: Int = 0

) : AbsModel() {

    /**
     * The default showType of 0 matches none of these constants.
     */
    companion object {

        const val TYPE_GONE = 1

        const val TYPE_STATIC = 2

        const val TYPE_DYNAMIC = 3
    }

}
