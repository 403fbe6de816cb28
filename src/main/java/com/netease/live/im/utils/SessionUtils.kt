package com.netease.live.im.utils

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.draft.Draft
import com.netease.live.im.message.BaseSessionNimMsg
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.INimCallback
import com.netease.play.nim.aidl.NimNotification
import com.netease.play.nim.aidl.NimRevokeMsgNotification
import com.netease.play.nim.aidl.NimTransObj
import unnamed.AccountIdUtils
import unnamed.Resource
import unnamed.ResourceStatus

/**
 * Session keys and the callbacks that turn replies of the NIM service into Resource values.
 */
object SessionUtils {

    private const val SEPARATOR = '#'

    /**
     * One key for a session: the type's value and the id, so that a P2P and a team session with
     * the same id stay apart.
     */
    @JvmStatic
    fun buildUniqueId(id: String, type: SessionTypeEnum): String {
        return "${type.value}$SEPARATOR$id"
    }

    /**
     * The id and type of a key made by buildUniqueId. A key without a type reads as a P2P id.
     */
    @JvmStatic
    fun parseUniqueId(uniqueId: String): Pair<String, SessionTypeEnum> {
        val index = uniqueId.indexOf(SEPARATOR)
        if (index < 0) {
            return uniqueId to SessionTypeEnum.P2P
        }
        val type = uniqueId.substring(0, index).toIntOrNull()?.let { SessionTypeEnum.typeOfValue(it) }
        return uniqueId.substring(index + 1) to (type ?: SessionTypeEnum.P2P)
    }

    @JvmStatic
    fun uniqueIdOfIMMessage(message: IMMessage): String {
        return buildUniqueId(message.sessionId ?: "", message.sessionType ?: SessionTypeEnum.P2P)
    }

    @JvmStatic
    fun uniqueIdOfNimMsg(message: BaseSessionNimMsg): String {
        return uniqueIdOfIMMessage(message.raw)
    }

    @JvmStatic
    fun uniqueIdOfMessage(message: AbsMessage): String {
        if (message is BaseSessionNimMsg) {
            return uniqueIdOfNimMsg(message)
        }
        return buildUniqueId(message.sessionId, message.sessionType)
    }

    @JvmStatic
    fun uniqueIdOfDraft(draft: Draft): String {
        return buildUniqueId(draft.imAccId, SessionTypeEnum.typeOfValue(draft.sessionType))
    }

    @JvmStatic
    fun normalizeAccId(accId: String): String {
        return AccountIdUtils.normalizeAccountId(accId)
    }

    @JvmStatic
    fun <T> setValueSafely(liveData: MutableLiveData<T>, value: T) {
        liveData.setValueSafely(value)
    }

    /**
     * Replies to a message request: loading on start (requestCode 1), success (2) or error (3),
     * with the message as the parameter.
     */
    @JvmStatic
    fun createIMMessageCallback(result: MutableLiveData<Resource<IMMessage, Void>>): INimCallback {
        return ReplyCallback { obj ->
            val message = obj.firstMessage
            if (message != null) {
                toResource(obj, message)?.let { result.safePostValue(it) }
            }
        }
    }

    @JvmStatic
    fun createMessageListCallback(result: MutableLiveData<Resource<List<IMMessage>?, Void>>): INimCallback {
        return ReplyCallback { obj ->
            toResource<List<IMMessage>?>(obj, obj.messages)?.let { result.safePostValue(it) }
        }
    }

    /**
     * Replies to a session request, with the session's recent contact as the parameter when the
     * service sends one.
     */
    @JvmStatic
    fun createSessionCallback(result: MutableLiveData<Resource<Any, Void>>): INimCallback {
        return ReplyCallback { obj ->
            toResource<Any>(obj, obj.firstRecentContact ?: Unit)?.let { result.safePostValue(it) }
        }
    }

    private fun <P> toResource(obj: NimTransObj, param: P): Resource<P, Void>? {
        return when (obj.requestCode) {
            1 -> Resource.loading(param)
            2 -> Resource(ResourceStatus.SUCCESS, param)
            3 -> {
                val code = obj.extras["errorCode"] as? Int ?: 0
                val message = obj.extras["errorMessage"] as? String
                Resource.error(param, null, RuntimeException(message ?: "code $code"), code, message)
            }
            else -> null
        }
    }

    private class ReplyCallback(private val onReply: (NimTransObj) -> Unit) : INimCallback.Stub() {
        override fun onReceive(obj: NimTransObj?) {
            if (obj != null) {
                onReply(obj)
            }
        }

        override fun onNotification(notification: NimNotification?) {}

        override fun onRevokeMsgNotification(notification: NimRevokeMsgNotification?) {}
    }
}

/**
 * setValue on the main thread, postValue from any other.
 */
fun <T> MutableLiveData<T>.setValueSafely(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.value = value
    } else {
        postValue(value)
    }
}

fun <T> MutableLiveData<T>.safePostValue(value: T) = setValueSafely(value)
