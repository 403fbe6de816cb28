package com.netease.live.im.msgcard

import com.netease.cloudmusic.network.INetworkService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.squareup.moshi.Moshi
import unnamed.ServiceLocator

/**
 * The attachment of a card message: the card's type and the card it shows, written out as JSON
 * by the concrete class.
 */
abstract class MsgCardAttachment<T> : MsgAttachment {

    private var type: String = ""

    private var cardInfo: T? = null

    fun setType(type: String) {
        this.type = type
    }

    fun getType(): String = type

    fun setCardInfo(cardInfo: T?) {
        this.cardInfo = cardInfo
    }

    fun getCardInfo(): T? = cardInfo

    abstract fun toJson(): String

    override fun toJson(send: Boolean): String = toJson()

    protected fun getMoshi(): Moshi = ServiceLocator.service(INetworkService::class.java).moshi
}
