/*
 * Stamps outgoing IM messages with client metadata and logs BI events around sending them, on top
 * of the MessageOperator base class. sendAndObserve returns an empty LiveData at once. It rebuilds
 * the message's remote extension on a background dispatcher, then calls the parent's
 * sendAndObserve on the main dispatcher and copies its results into that LiveData. toMessage and
 * sendMessage log the "sending", "send", "send_success" and "send_fail" actions. Every event goes
 * through the shared logEvent helper, which fills the same set of fields each time.
 */
package com.netease.bae.message.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.appservice.network.antispam.getToken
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
import unnamed.ActionEvent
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

class FamilyListRepo(
    id: String,
    type: SessionTypeEnum,
    factory: MessageConverter3,
    sender: IMMessageBuilder,
) : MessageOperator(id, type, factory, sender) {

    /**
     * Callers see nothing on the returned LiveData until the metadata is built and the parent
     * emits, because the parent is only called after the extension is replaced.
     */
    override fun sendAndObserve(message: IMMessage): LiveData<Resource<IMMessage, Void>> {
        val livedata = MutableLiveData<Resource<IMMessage, Void>>()
        GlobalCoroutineScope.launch(IoDispatcher.background()) {
            // Replaces the whole remote extension. Only an existing "clientExt" entry survives, so
            // any other keys the caller set are dropped before sending.
            message.remoteExtension = buildClientInfo(message.remoteExtension)
            // LiveData.setValue must run on the main thread, so the parent call and its observer
            // are moved back to the main dispatcher.
            launch(IoDispatcher.main()) {
                super.sendAndObserve(message).observeForeverOnce {
                    livedata.value = it
                }
            }
        }
        return livedata
    }

    override fun toMessage(resource: MessageResource): IMMessage? {
        // A null from the parent is passed through with no event logged.
        val message = super.toMessage(resource) ?: return null
        message.logEvent("sending")
        return message
    }

    override fun sendMessage(
        message: IMMessage,
        add: Boolean
    ): LiveData<Resource<IMMessage, Void>> {
        message.logEvent("send")
        // The time is taken just before the parent call, so costTime covers the whole send. For
        // example, a start at 1000 ms and a callback at 1350 ms report 350.
        val sendTime = System.currentTimeMillis()
        val livedata = super.sendMessage(message, add)
        livedata.observeForeverDefault(
            once = false,
            onSuccess = { _ ->
                message.logEvent("send_success", dd = SuccessLogAction::fillEmptyFields)
                val costTime = System.currentTimeMillis() - sendTime
                logSendMessage(message, costTime, "single")
            },
            onError = { res ->
                message.logEvent("send_fail", true) {
                    it.putExtra("code", res?.code?.toString() ?: "0")
                    it.putExtra("exception", res?.error?.message ?: "")
                }
                val costTime = System.currentTimeMillis() - sendTime
                logSendMessage(message, costTime, "single", false, res?.code ?: 0)
            }
        )
        return livedata
    }

    // Client metadata placed into the message's remote extension, keeping any existing "clientExt"
    private fun buildClientInfo(old: Map<String, Any?>?): MutableMap<String, Any?> {
        // The result holds only "clientInfo" and, when present, "clientExt". For example,
        // {"clientExt": {"a": 1}, "x": 2} becomes {"clientInfo": {...}, "clientExt": {"a": 1}}.
        val extras: MutableMap<String, Any?> = HashMap()
        val clientInfo: MutableMap<String, Any?> = mutableMapOf()
        clientInfo["os"] = "android"
        clientInfo["osver"] = AppVersionUtils.getOSVersion()
        clientInfo["appver"] = VersionUtils.getAppVersionName(ApplicationWrapper.getInstance())
        clientInfo["anticheatToken"] = getToken()
        // "appsource" is only added when the variant is RoomType.VEST.
        if (HeatUpVariant.variant == RoomType.VEST) {
            clientInfo["appsource"] = "similar"
        }
        extras["clientInfo"] = clientInfo
        // If the value is not a Map, the safe cast yields null. Its key and value types are not
        // checked, and a missing or empty map is left out.
        val clientExt = old?.get("clientExt") as? Map<String, Any>
        if (!clientExt.isNullOrEmpty()) {
            extras["clientExt"] = clientExt
        }
        return extras
    }

    /**
     * Fills the fields in a fixed order and runs dd last, so dd can override any of them. Any
     * message type other than audio or image is logged as "text".
     */
    private fun IMMessage.logEvent(action: String, content: Boolean = false, dd: ((BILogEvent) -> Unit)? = null) {
        ActionEvent.create().doLog {
            mspm = "p2pchat"
            putExtra("action", action)
            putExtra(
                "type", when (msgType) {
                    MsgTypeEnum.audio -> "audio"
                    MsgTypeEnum.image -> "image"
                    else -> "text"
                }
            )
            putExtra(
                "content", when (msgType) {
                    // If the attachment is not of the expected class, the field becomes "".
                    MsgTypeEnum.audio -> {
                        (attachment as? AudioAttachment)?.url ?: ""
                    }
                    MsgTypeEnum.image -> {
                        (attachment as? ImageAttachment)?.url ?: ""
                    }
                    else -> if (content) this@logEvent.content ?: "" else ""
                }
            )
            putExtra(
                "file", when (msgType) {
                    MsgTypeEnum.audio -> {
                        (attachment as? AudioAttachment)?.path ?: ""
                    }
                    MsgTypeEnum.image -> {
                        (attachment as? ImageAttachment)?.path ?: ""
                    }
                    else -> ""
                }
            )
            // Every event for one message carries the same session id and uuid.
            putExtra("id", getSessionId())
            putExtra("uuid", this@logEvent.uuid)
            dd?.invoke(this)
        }
    }

    /**
     * Holds the success callback, which is passed as a function reference.
     */
    private object SuccessLogAction {
        fun fillEmptyFields(event: BILogEvent) {
            event.putExtra("file", "")
            event.putExtra("content", "")
        }
    }
}
