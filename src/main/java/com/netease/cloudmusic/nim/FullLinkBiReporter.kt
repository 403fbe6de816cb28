/*
 * Builds and reports tracing events for one-to-one IM messages. The send path writes a generated
 * middleMsgId into the message's remote extension and reports a send event. The ack report and the
 * receive report for incoming messages read that key back, so the events share one id. No report
 * goes out unless isEnabled is true and the message is P2P. Each report is handed to biReporter as
 * a parameter map, and nothing is sent while biReporter is null.
 */
package com.netease.cloudmusic.nim

import com.netease.cloudmusic.live.intp.INtpService
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.security.MessageDigest
import kotlin.random.Random
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.GlobalCoroutineScope
import unnamed.NimMessageHandler
import unnamed.ServiceFacade

object FullLinkBiReporter {
    var isEnabled: Boolean = false
        private set

    private const val SCENE_MIDDLE = "middle_im_p2p"
    private const val STAGE_RECEIVE = "im_p2p_msg_receive_client"
    private const val STAGE_SEND = "im_p2p_msg_send_client"
    private const val EVENT_TYPE = "sysaction"
    private const val EVENT_ID = "im_p2p_msg"

    private var biReporter: NimMessageHandler? = null
    /**
     * nextLong treats the upper bound as exclusive, so the random suffix is always a seven-digit
     * number from 1000000 to 9999999.
     */
    private var randomUpperBound = 10000000L
    private var randomLowerBound = 1000000L

    private val random: Random = Random(System.currentTimeMillis())

    /**
     * While this is null, attachMiddleMsgId returns null and reports fill fromAccId with an empty
     * string.
     */
    private var currentAccid: String? = null

    private fun byteArrayToHexString(digest: ByteArray): String {
        var resultTemp: String = ""
        for (byte in digest) {
            // Offset by 256 so every byte yields two hex digits after dropping the leading one
            var toHexString = ((byte.toInt() and 0xff) + 256).toString(16)
            // Dropping the leading digit leaves exactly two hex digits. Byte -1 gives 255+256=511,
            // which is "1ff" and becomes "ff". Byte 10 gives 266, which is "10a" and becomes "0a".
            toHexString = toHexString.substring(1)
            resultTemp += toHexString
        }
        return resultTemp
    }

    /**
     * Joins the time in milliseconds (NTP time if the service exists, else the device clock), the
     * first six hex characters of each account's SHA-1, and a seven-digit random suffix.
     */
    private fun buildMiddleMsgId(fromAccid: String, toAccid: String): String {
        val middleMsgId = StringBuilder().apply {
            val tsTime = ServiceFacade.getService(INtpService::class.java)?.getNtpTime()
                ?: System.currentTimeMillis()
            append(tsTime)
            val messageDigest = MessageDigest.getInstance("SHA-1")
            append(byteArrayToHexString(messageDigest.digest(fromAccid.toByteArray())).substring(0, 6))
            append(byteArrayToHexString(messageDigest.digest(toAccid.toByteArray())).substring(0, 6))
            val randomVal = random.nextLong(randomLowerBound, randomUpperBound)
            append(randomVal)
        }
        return middleMsgId.toString()
    }

    /**
     * Takes the first non-null of these: the explicit failedCode,
     * biReporter.getMessageType(message), and the responseCode field of callbackExtension parsed
     * as JSON. A null or blank extension gives null. optInt gives 0 when the field is missing, and
     * the ack counts 0 as success.
     */
    private fun resolveFailedCode(message: IMMessage?, failedCode: Int?): Int? {
        return failedCode ?: biReporter?.getMessageType(message) ?: run {
            val callbackExtension = message?.callbackExtension
            if (!callbackExtension.isNullOrBlank()) {
                JSONObject(callbackExtension).optInt("responseCode")
            } else {
                null
            }
        }
    }

    /**
     * Leaves the message untouched and returns null when the message is null or no local account
     * is known. Otherwise it stores the id under "middleMsgId", reusing the existing extension map
     * or creating a new HashMap.
     */
    fun attachMiddleMsgId(message: IMMessage?): String? {
        if (message == null) return null
        val localAccid = currentAccid ?: return null
        val middleMsgId = buildMiddleMsgId(localAccid, message.sessionId)
        message.remoteExtension = (message.remoteExtension ?: HashMap()).apply {
            put("middleMsgId", middleMsgId)
        }
        return middleMsgId
    }

    /**
     * Only incoming P2P messages are reported, and the map is built in a coroutine on the global
     * scope. A missing id, session id or NTP time is sent as an empty string.
     */
    fun reportP2pReceive(message: IMMessage?) {
        if (!isEnabled || message == null || message.sessionType != SessionTypeEnum.P2P || message.direct != MsgDirectionEnum.In) {
            return
        }
        GlobalCoroutineScope.instance.launch {
            val params = HashMap<String, Any?>().apply {
                put("middleImScene", SCENE_MIDDLE)
                put("stage", STAGE_RECEIVE)

                put("action", "receive")
                put("middleMsgId", message.remoteExtension?.get("middleMsgId") ?: "")
                put("clientMsgId", message.uuid)
                put("fromAccId", currentAccid ?: "")
                put("toAccId", message.sessionId ?: "")
                put("clientLogTime", ServiceFacade.getService(INtpService::class.java)?.getNtpTime() ?: "")
                put("timestamp", ServiceFacade.getService(INtpService::class.java)?.getNtpTime() ?: "")
            }
            biReporter?.sendStatEvent(EVENT_TYPE, EVENT_ID, params)
        }
    }

    /**
     * Runs synchronously and attaches the id before reporting. It must therefore run before
     * reportP2pSendAck, or the ack cannot find the same middleMsgId.
     */
    fun reportP2pSend(message: IMMessage?) {
        if (!isEnabled || message == null || message.sessionType != SessionTypeEnum.P2P) {
            return
        }
        val middleMsgId = attachMiddleMsgId(message)
        val params = HashMap<String, Any?>().apply {
            put("middleImScene", SCENE_MIDDLE)
            put("stage", STAGE_SEND)

            put("action", "send")
            put("middleMsgId", middleMsgId ?: "")
            put("clientMsgId", message.uuid)
            put("fromAccId", currentAccid ?: "")
            put("toAccId", message.sessionId)
            put("clientLogTime", ServiceFacade.getService(INtpService::class.java)?.getNtpTime() ?: "")
        }
        biReporter?.sendStatEvent(EVENT_TYPE, EVENT_ID, params)
    }

    /**
     * The send counts as a success when the resolved code is null or 0. Example: with no
     * failedCode and biReporter returning null, {"responseCode":404} gives code 404. That yields
     * sendStatus "failed", errorCode 404, and the raw extension as errorExt.
     */
    fun reportP2pSendAck(message: IMMessage?, failedCode: Int? = null) {
        if (!isEnabled || message == null || message.sessionType != SessionTypeEnum.P2P) {
            return
        }
        GlobalCoroutineScope.instance.launch {
            val code = resolveFailedCode(message, failedCode)
            val success = code == null || code == 0
            val params = HashMap<String, Any?>().apply {
                put("middleImScene", SCENE_MIDDLE)
                put("stage", STAGE_SEND)

                put("action", "send_ack")
                put("middleMsgId", message.remoteExtension?.get("middleMsgId") ?: "")
                put("sendStatus", if (success) "success" else "failed")

                put("clientMsgId", message.uuid)
                put("fromAccId", currentAccid ?: "")
                put("toAccId", message.sessionId)
                put("clientLogTime", ServiceFacade.getService(INtpService::class.java)?.getNtpTime() ?: "")
                if (!success) {
                    put("errorCode", code ?: "")
                    put("errorExt", message.callbackExtension ?: "")
                }
            }
            biReporter?.sendStatEvent(EVENT_TYPE, EVENT_ID, params)
        }
    }

    private fun reportSendAckByStatus(message: IMMessage) {
        reportP2pSendAck(message)
    }

    private val receiveObserver = Observer<List<IMMessage>> { imMessages ->
        imMessages.forEach(FullLinkBiReporter::reportP2pReceive)
    }

    /**
     * Status changes of incoming messages are ignored. Each outgoing one reaches the ack report
     * with no explicit code.
     */
    private val messageStatusObserver = Observer<IMMessage> { message ->
        if (message.direct == MsgDirectionEnum.Out) {
            reportSendAckByStatus(message)
        }
    }
}
