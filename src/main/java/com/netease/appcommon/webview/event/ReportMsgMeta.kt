package com.netease.appcommon.webview.event

/**
 * One IM message as a report lists it for the web page: its id, who sent it, its type (1 text,
 * 2 image, 3 audio) and its text or media url.
 */
class ReportMsgMeta {
    var msgId: String? = null
    var senderId: String? = null
    var type: Int = 0
    var text: String? = null
    var url: String? = null

    override fun toString(): String {
        return "ReportMsgMeta(msgId=$msgId, senderId=$senderId, type=$type)"
    }
}
