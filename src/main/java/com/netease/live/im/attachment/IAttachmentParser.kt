/*
 * Declares the registry contract layered on the messaging SDK's MsgAttachmentParser, whose parse
 * does the decoding. Handlers are keyed by msgType and business type, except the overloads without
 * a type, which add or remove global fallback parsers.
 */
package com.netease.live.im.attachment

import com.netease.cloudmusic.INoProguard
import com.netease.live.im.session.context.ISessionContext
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import unnamed.AttachmentParser
import unnamed.SessionContextProvider

interface IAttachmentParser : MsgAttachmentParser, INoProguard {

    /**
     * The defaults let callers initialize with the standard visibility key and the current session
     * context.
     */
    fun initParser(name: String = "visibility", context: ISessionContext = SessionContextProvider.getSessionContext())
    fun register(msgType: Int, type: String, clazz: Class<out MsgAttachment>)

    fun register(msgType: Int, type: String, parser: AttachmentParser)

    fun register(msgType: Int, parser: AttachmentParser)

    fun registerJson(msgType: Int, type: String, parser: AttachmentParser)

    fun unregister(msgType: Int, type: String, clazz: Class<out MsgAttachment>)

    fun unregister(msgType: Int, parser: AttachmentParser)

    fun unregister(type: String, parser: AttachmentParser, msgType: Int)

    fun unregisterJson(msgType: Int, type: String, parser: AttachmentParser)
}
