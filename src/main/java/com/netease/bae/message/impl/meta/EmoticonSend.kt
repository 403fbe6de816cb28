/*
 * Wraps an EmoticonItem with mutable send state: a success flag, a random roll result, eject
 * count, parameters and reason, all empty by default.
 */
package com.netease.bae.message.impl.meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class EmoticonSend(
    val emoticonItem: EmoticonItem,
    var sendSuccess: Boolean = false,
    var randomResult: RandomStickResult? = null,
    var ejectMaxCount: Long = 0,
    var ejectParam: EjectParam? = null,
    var reason: EjectReason? = null
) : KAbsModel() {


    companion object {

        @JvmStatic
        fun create(item: EmoticonItem): EmoticonSend {
            return EmoticonSend(item)
        }
    }
}
