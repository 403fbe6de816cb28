/*
 * Group broadcast payload of url, name and title, each defaulting to an empty string, serialized
 * with Moshi.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

class GroupBroadCastAttachment :SingleAttachment(){
    var url:String=""
    var name:String=""
    var title:String =""
    override fun toJson(): String {
       return moshi.adapter(GroupBroadCastAttachment::class.java).toJson(this)
    }
}
