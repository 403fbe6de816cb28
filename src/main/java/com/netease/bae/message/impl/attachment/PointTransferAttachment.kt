/*
 * Holds a point transfer's id, credit and transfer type, and serializes itself with the Moshi
 * adapter for its own class.
 */
package com.netease.bae.message.impl.attachment

import com.netease.live.im.attachment.SingleAttachment

class PointTransferAttachment: SingleAttachment() {

    companion object{
        const val Type_Apply = "apply"
        const val Type_Accept = "accept"
        const val Type_Expire = "expire"
    }

    var id = 0L
    /**
     * Empty until set. isEffect is true only for the accept and expire values, so apply gives
     * false.
     */
    var transferType = ""
    var credit = 0

    /**
     * 是否是有效消息
     */
    fun isEffect(): Boolean = transferType == Type_Accept || transferType == Type_Expire

    override fun toJson(): String = moshi.adapter(PointTransferAttachment::class.java).toJson(this)
}
