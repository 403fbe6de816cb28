/*
 * Decodes custom message attachment strings into MsgAttachment objects using handlers registered
 * per numeric msgType and per string business type. Callers fill the registries through the
 * register overloads, then call initParser so the messaging service can hand attachments to parse.
 * Parse reads the envelope and tries a JSON parser, then a Moshi-decoded class, then a plain
 * parser. It falls back to global parsers when there is no business type, and it stamps the
 * business type and visibility onto SingleAttachment results.
 */
package com.netease.live.im.attachment

import com.netease.cloudmusic.network.INetworkService
import com.netease.live.im.session.context.ISessionContext
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.squareup.moshi.Moshi
import org.json.JSONObject
import unnamed.AttachmentParser
import unnamed.ServiceLocator

open class AttachmentParserImpl : IAttachmentParser {
    private val map = HashMap<Int, HashMap<String, Class<out MsgAttachment>>>()
    private val parsers = HashMap<Int, HashMap<String, AttachmentParser>>()
    private val globalParsers = arrayListOf<AttachmentParser>()
    private val jsonParsers = HashMap<Int, HashMap<String, AttachmentParser>>()
    /**
     * Resolved lazily, so the network service is looked up only when a class-registered type is
     * first decoded.
     */
    private val moshi: Moshi by lazy {
        ServiceLocator.getService(INetworkService::class.java).moshi
    }
    /**
     * Only the first initParser call sets the visibility key and registers with the service; later
     * names are ignored.
     */
    private var first = true
    private var visibilityName: String = "visibility"
    override fun initParser(name: String, context: ISessionContext) {
        if (!first) {
            return
        }
        first = false
        visibilityName = name
        context.nimBizService.registerCustomAttachmentParser(this)
    }


    @Suppress("UNCHECKED_CAST")
    override fun parse(attach: String?): MsgAttachment? {

        if (attach.isNullOrEmpty()) {
            return null
        }
        var type: String = ""
        var attachment: MsgAttachment? = runCatching {
            val json = JSONObject(attach)
            // A missing msgType falls into bucket 0, so handlers registered under 0 also receive
            // envelopes that lack it.
            val customMsgType = json.optInt("msgType", 0)
            val content = json.optJSONObject("content")

            if (content != null && !content.isNull("type")) {
                type = content.optString("type")
                var msgAttachment: MsgAttachment? = null
                // Once a handler is found, its branch yields a non-null value (apply returns the
                // parser, let returns Unit), so the elvis chain stops at the first hit. JSON and
                // plain parsers get the whole envelope, while Moshi gets only the inner content
                // string.
                jsonParsers[customMsgType]?.get(type)?.apply {
                    msgAttachment = this.parseAttachment(json)
                } ?: map[customMsgType]?.get(type)?.let {
                    msgAttachment = moshi.adapter(it)
                        .fromJson(content.optString("content").toString())
                } ?: parsers[customMsgType]?.get(type)?.apply {
                    msgAttachment = this.parseAttachment(json)
                }
                // Visibility is read from the content object under the configured key and is kept
                // only on SingleAttachment results.
                if (!content.isNull(visibilityName) && msgAttachment is SingleAttachment) {
                    (msgAttachment as SingleAttachment).visibility = content.optJSONObject(visibilityName)
                }
                return@runCatching msgAttachment
            }

            // Without a business type, the first global parser that succeeds wins.
            for (parser in globalParsers) {
                runCatching { parser.parseAttachment(json) }
                    .onFailure {
                        it.printStackTrace()
                    }
                    .onSuccess { return@runCatching it }
            }
            return@runCatching null
        }.getOrElse {
            it.printStackTrace()
            return@getOrElse null
        }
        // For {"msgType":143,"content":{"type":"x"}}, type is "x" and is copied onto a
        // SingleAttachment result; global-parser results leave type empty, so it is not set.
        if (type.isNotEmpty()) {
            (attachment as? SingleAttachment)?.type = type
        }
        return attachment
    }

    override fun register(msgType: Int, type: String, clazz: Class<out MsgAttachment>) {
        var tmp = map[msgType]
        if (tmp == null) {
            tmp = HashMap()
            map[msgType] = tmp
        }
        // A later registration for the same msgType and type replaces the earlier class.
        tmp[type] = clazz
    }

    override fun registerJson(msgType: Int, type: String, parser: AttachmentParser) {
        var tmp = jsonParsers[msgType]
        if (tmp == null) {
            tmp = HashMap()
            jsonParsers[msgType] = tmp
        }
        tmp[type] = parser
    }


    override fun unregister(msgType: Int, type: String, clazz: Class<out MsgAttachment>) {
        map[msgType]?.remove(type)
    }

    override fun unregister(type: String, parser: AttachmentParser, msgType: Int) {
        parsers[msgType]?.remove(type)
    }

    override fun unregister(msgType: Int, parser: AttachmentParser) {
        if (globalParsers.contains(parser)) {
            globalParsers.remove(parser)
        }
    }

    override fun register(msgType: Int, type: String, parser: AttachmentParser) {
        var tmp = parsers[msgType]
        if (tmp == null) {
            tmp = HashMap()
            parsers[msgType] = tmp
        }
        tmp[type] = parser
    }

    override fun register(msgType: Int, parser: AttachmentParser) {
        // Duplicates are skipped by equality, so global parsers are tried in first-registration
        // order.
        if (!globalParsers.contains(parser)) {
            globalParsers.add(parser)
        }
    }

    override fun unregisterJson(msgType: Int, type: String, parser: AttachmentParser) {
        jsonParsers[msgType]?.remove(type)
    }
}
