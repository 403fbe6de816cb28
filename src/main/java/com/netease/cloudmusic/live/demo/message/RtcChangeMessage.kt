/*
 * Chat message with subtype 11319 carrying an RTC room number, supplier type and text. It is valid
 * only when the supplier type is nonzero, and it renders no content.
 */
package com.netease.cloudmusic.live.demo.message

import android.content.Context
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import unnamed.MessageCallback2

class RtcChangeMessage :BaseChatMessage(11319){
    var bizType:String = ""
    var rtcRoomNo:String = ""
    var rtcSupplierType = 0
    var msg:String = ""
    override fun isValid(): Boolean {
        return rtcSupplierType!=0
    }

    /**
     * Returning null gives this message nothing to display.
     */
    override fun parseShowingContent(context: Context, messageCallback: MessageCallback2?): CharSequence? {
        return null
    }

    override fun toString(): String {
        return "RtcChangeMessage(bizType='$bizType', rtcRoomNo=$rtcRoomNo, rtcSupplierType=$rtcSupplierType, msg='$msg')"
    }

}
