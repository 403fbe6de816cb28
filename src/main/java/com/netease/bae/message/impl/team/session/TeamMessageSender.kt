/*
 * Sends team-session messages through the base message operator, adding client details to each
 * message's remote extension and reporting each step of the send to BI logging. sendAndObserve
 * rebuilds the extension on an IO coroutine. It then starts the base send on the main dispatcher
 * and relays the first result into its own LiveData. toMessage and sendMessage log the sending,
 * send, send_success and send_fail events through logEvent. sendMessage also times each send from
 * the call until the first result.
 */
package com.netease.bae.message.impl.team.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.appservice.network.antispam.AntiSpamManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.utils.AppVersionUtils
import com.netease.cloudmusic.utils.VersionUtils
import com.netease.live.im.operator.MessageOperator
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.launch
import unnamed.BILog
import unnamed.BILogEvent
import unnamed.GlobalCoroutineScope
import unnamed.HeatUpVariant
import unnamed.IMMessageBuilder
import unnamed.IoDispatcher
import unnamed.MessageConverter3
import unnamed.MessageResource
import unnamed.Resource
import unnamed.RoomType
import unnamed.logSendMessage

class TeamMessageSender(id: String,
                        type: SessionTypeEnum,
                        factory: MessageConverter3,
                        sender: IMMessageBuilder)
    : MessageOperator(id, type, factory, sender) {

    // Client info plus the message's existing non-empty "clientExt" entry
    private fun buildRequestExtension(old: Map<String, Any?>?): Map<String, Any> {
        val ext = HashMap<String, Any>()
        // LinkedHashMap keeps the keys in insertion order: os, osver, appver, anticheatToken, then
        // appsource when it applies.
        ext["clientInfo"] = LinkedHashMap<String, Any>().apply {
            this["os"] = "android"
            this["osver"] = AppVersionUtils.getOSVersion()
            this["appver"] = VersionUtils.getAppVersionName(ApplicationWrapper.getInstance())
            this["anticheatToken"] = AntiSpamManager.getToken()
            if (HeatUpVariant.variant == RoomType.VEST) {
                this["appsource"] = "similar"
            }
        }
        (old?.get("clientExt") as? Map<*, *>)?.takeIf { it.isNotEmpty() }?.let {
            ext["clientExt"] = it
        }
        return ext
    }

    override fun toMessage(resource: MessageResource): IMMessage? {
        // The "sending" event is logged only when the base conversion returns a message. A null
        // result passes through without a log.
        return super.toMessage(resource)?.also {
            logEvent(it, "sending", false)
        }
    }

    override fun sendMessage(message: IMMessage, add: Boolean): LiveData<Resource<IMMessage, Void>> {
        logEvent(message, "send", false)
        // The start time is taken before the base send, so the measured duration runs until the
        // first success or error result.
        val start = System.currentTimeMillis()
        return super.sendMessage(message, add).apply {
            observeForeverDefault(once = true, reportError = false, onSuccess = {
                logEvent(message, "send_success", false) {
                    // The extra builder runs after logEvent fills its fields, so success events
                    // overwrite the attachment path and URL with empty strings.
                    it.putExtra("file", "")
                    it.putExtra("content", "")
                }
                val duration = System.currentTimeMillis() - start
                logSendMessage(message, duration, "group")
            }, onError = { res ->
                logEvent(message, "send_fail", true) { event ->
                    event.putExtra("code", (res?.code ?: 0).toString())
                    // A null result is logged as code "0" with empty exception text, and the same
                    // 0 goes to logSendMessage.
                    event.putExtra("exception", (res?.error?.message ?: ""))
                }
                val duration = System.currentTimeMillis() - start
                logSendMessage(message, duration, "group", false, res?.code ?: 0)
            })
        }
    }

    override fun sendAndObserve(message: IMMessage): LiveData<Resource<IMMessage, Void>> {
        return MutableLiveData<Resource<IMMessage, Void>>().also { live ->
            GlobalCoroutineScope.launch(IoDispatcher.io()) {
                // The extension is replaced, not merged. For example, {"clientExt": {"k": 1}, "x":
                // 2} becomes {"clientInfo": {...}, "clientExt": {"k": 1}}. A null extension leaves
                // only clientInfo.
                message.remoteExtension = message.remoteExtension.let { buildRequestExtension(it) }
                // The base send is started on the main dispatcher because LiveData observation and
                // the value setter must run on the main thread.
                launch(IoDispatcher.main()) {
                    // Only the first emitted result is copied into live. Until then, callers
                    // observing live see no value.
                    super.sendAndObserve(message).observeForeverOnce {
                        live.value = it
                    }
                }
            }
        }
    }

    /**
     * Every event carries action, type, content, file, id and uuid. extraEventBuilder runs last,
     * so it can overwrite any of these fields.
     */
    private fun logEvent(message: IMMessage, action: String, errorEvent: Boolean, extraEventBuilder: ((event: BILogEvent) -> Unit)? = null) {
        BILog.getInstance().doLog {
            mspm = "p2pchat"
            putExtra("action", action)
            // Every message type other than image and audio is reported as "text".
            putExtra("type", message.msgType.let {
                when (it) {
                    MsgTypeEnum.image -> "image"
                    MsgTypeEnum.audio -> "audio"
                    else -> "text"
                }
            })
            putExtra("content", message.msgType.let {
                when (it) {
                    MsgTypeEnum.image -> (message.attachment as? ImageAttachment)?.url ?: ""
                    MsgTypeEnum.audio -> (message.attachment as? AudioAttachment)?.url ?: ""
                    else -> if (errorEvent) message.content ?: "" else ""
                }
            })
            putExtra("file", message.msgType.let {
                when (it) {
                    MsgTypeEnum.image -> (message.attachment as? ImageAttachment)?.path ?: ""
                    MsgTypeEnum.audio -> (message.attachment as? AudioAttachment)?.path ?: ""
                    else -> ""
                }
            })
            // This is the id property inherited from MessageOperator, not a value read from the
            // message.
            putExtra("id", id)
            putExtra("uuid", message.uuid)
            extraEventBuilder?.invoke(this)
        }
    }

}
