/*
 * Wraps every Zego SDK result: codes 7200401, 7201002, 7201003 and 7201005 first dispatch
 * RenewToken, then each code and result reach the continuer unchanged.
 */
package com.netease.minigame.zego

import unnamed.EventAction
import unnamed.EventSink
import unnamed.SortOrderSpec

internal fun <T> zegoCodeHandler(
    code: Int,
    ret: T,
    eventCallback: EventSink,
    continuer: (Int, T) -> Unit,
) {
    // 这些错误码需要刷新 token
    when (code) {
        7200401,
        7201002,
        7201003,
        7201005
        -> eventCallback.dispatch(EventAction.RenewToken, SortOrderSpec.Zego, emptyMap())
    }
    continuer(code, ret)
}
