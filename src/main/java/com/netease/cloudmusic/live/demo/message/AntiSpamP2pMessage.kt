/*
 * Same code 11430 and fields as AntiSpamMessage, without the room number, on a notification base.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage
import com.squareup.moshi.Json

class AntiSpamP2pMessage : LiveNtfMessage(11430) {

    var displayType:Int = 0
    var sceneType:Int = 0
    @Json(name = "key")
    var mKey:String = ""
    var tips:String = ""




}
