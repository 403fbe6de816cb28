/*
 * Helpers for call data: they map a numeric code to a ChatState, load resource strings, and build
 * a key for a call-list item.
 */
package com.netease.bae.message.impl.session.meta

import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * Codes 2 and 3 depend on direction: 3 when received gives Refused, 3 when not received gives
 * NoResponse, and unknown codes give NoResponse.
 */
internal fun Int.toChatState(isReceive: Boolean):ChatState{
    return when(this){
        1 -> ChatState.Finished
        2 -> if (isReceive) ChatState.Canceled else ChatState.NoResponse
        3 -> if (isReceive) ChatState.Refused else ChatState.NoResponse
        else -> ChatState.NoResponse
    }
}

fun getResString(res:Int):String = ApplicationWrapper.getInstance().getString(res)

/**
 * Null parts become the text "null", so an item with both parts missing gets the key "nullnull".
 */
fun CallListItem.buildItemKey() = "${userBase?.userId}${chatInfo?.beginTime}"
