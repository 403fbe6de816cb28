/*
 * Handles a notification of type 118008 whose whole JSON content is decoded into a Notice.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage
import com.netease.cloudmusic.live.demo.notice.meta.Notice
import org.json.JSONObject
import unnamed.ImEnvelope
import unnamed.MoshiFactory

class PkHelperMessage : LiveNtfMessage(118008){
    var id:Int = 0
    var notice: Notice? = null

    override fun parseFromJson(raw: ImEnvelope, content: JSONObject) {
        // Turns the JSONObject back into text and decodes it with a Moshi built on each call; id
        // is not set here.
        notice = MoshiFactory.buildMoshi().adapter<Notice>(Notice::class.java).fromJson(content.toString())
    }
}
