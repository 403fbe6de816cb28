/*
 * Forwards message and recent-session operations to an INimService by packing each request into a
 * new NimTransObj. Its "method" extra names the operation, and the arguments travel as further
 * extras, as a session type, or as message or contact lists. Each request then takes one of three
 * routes. It can go through runWithCallback with a SessionUtils callback wrapped around a new
 * MutableLiveData that the caller observes. It can go through runWithCallback with a null callback
 * when no result is wanted. Or it can go through runTwoWayQuietly, after which any results are
 * read back from the same NimTransObj.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.cloudmusic.inim.INimService
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.play.nim.aidl.NimTransObj

/**
 * Holds nothing but the service reference, so separate calls share no state through this class.
 */
class NimMessageProxy(private val service: INimService) {

    fun addStickTopSession(
        sessionId: String,
        type: SessionTypeEnum
    ): LiveData<Resource<Any, Void>> {
        // The session type goes in as its numeric value through setSessionType, not as an extra.
        // The other session-scoped calls do the same, except deleteMySession.
        val trans = NimTransObj()
        trans.putExtra("method", "addStickTopSession")
        trans.putExtra("sessionId", sessionId)
        trans.setSessionType(type.value)
        // Each call gets its own LiveData, so an observer sees only this request's outcome.
        // Nothing in this class sets its value; that is left to the callback built from it.
        val result = MutableLiveData<Resource<Any, Void>>()
        service.runWithCallback(
            trans,
            SessionUtils.createSessionCallback(
                result
            )
        )
        return result
    }

    fun clearChattingHistory(sessionId: String, type: SessionTypeEnum) {
        val trans = NimTransObj()
        trans.putExtra("method", "clearChattingHistory")
        trans.putExtra("sessionId", sessionId)
        trans.setSessionType(type.value)
        // With a null callback this is fire-and-forget, and the caller learns nothing about
        // success or failure.
        service.runWithCallback(trans, null)
    }

    fun clearServerHistory(
        sessionId: String,
        type: SessionTypeEnum
    ) {
        val trans = NimTransObj()
        trans.putExtra("method", "clearServerHistory")
        trans.putExtra("sessionId", sessionId)
        trans.setSessionType(type.value)
        // Same shape as clearChattingHistory; only the method string differs.
        service.runWithCallback(trans, null)
    }

    fun createEmptyRecentContact(
        sessionId: String,
        type: SessionTypeEnum
    ) {
        val trans = NimTransObj()
        trans.putExtra("method", "createEmptyRecentContact")
        trans.putExtra("sessionId", sessionId)
        trans.setSessionType(type.value)
        service.runWithCallback(trans, null)
    }

    fun deleteChattingHistory(msg: IMMessage) {
        val trans = NimTransObj()
        trans.putExtra("method", "deleteChattingHistory")
        // Even a single message is sent inside a one-element list, because setMessages takes a
        // list.
        trans.setMessages(arrayListOf(msg))
        service.runWithCallback(trans, null)
    }

    fun deleteMsgSelf(msg: IMMessage) {
        val trans = NimTransObj()
        trans.putExtra("method", "deleteMsgSelf")
        trans.setMessages(arrayListOf(msg))
        service.runWithCallback(trans, null)
    }

    fun deleteMySession(sessionId: String) {
        val trans = NimTransObj()
        trans.putExtra("method", "deleteMySession")
        trans.putExtra("sessionId", sessionId)
        // Unlike the other session calls, no session type is set, so the request carries only the
        // id.
        service.runWithCallback(trans, null)
    }

    fun deleteRecentContact(
        sessionId: String,
        type: SessionTypeEnum
    ) {
        val trans = NimTransObj()
        // The service is addressed by this string, which differs from the Kotlin function name.
        trans.putExtra("method", "deleteRecentContact2")
        trans.putExtra("sessionId", sessionId)
        trans.setSessionType(type.value)
        service.runWithCallback(trans, null)
    }

    fun downloadAttachment(
        msg: IMMessage,
        thumb: Boolean
    ): LiveData<Resource<IMMessage, Void>> {
        val trans = NimTransObj()
        trans.putExtra("method", "downloadAttachment")
        // The thumb flag travels as an extra next to the message, and the outcome comes back
        // through the IMMessage callback.
        trans.putExtra("thumb", thumb)
        trans.setMessages(arrayListOf(msg))
        val result = MutableLiveData<Resource<IMMessage, Void>>()
        service.runWithCallback(
            trans,
            SessionUtils.createIMMessageCallback(
                result
            )
        )
        return result
    }

    fun pullMessageHistory(
        roomId: String,
        startTime: Long,
        limit: Int,
        direction: Int
    ): LiveData<Resource<List<IMMessage>?, Void>> {
        val trans = NimTransObj()
        // The four arguments travel as separate extras under their own keys. The list result may
        // be null, as the LiveData type allows.
        trans.putExtra("method", "pullMessageHistoryEx")
        trans.putExtra("roomId", roomId)
        trans.putExtra("startTime", startTime)
        trans.putExtra("limit", limit)
        trans.putExtra("direction", direction)
        val result = MutableLiveData<Resource<List<IMMessage>?, Void>>()
        service.runWithCallback(trans, SessionUtils.createMessageListCallback(result))
        return result
    }

    fun pullP2PMessageHistory(
        anchorMsg: IMMessage,
        toTime: Long,
        limit: Int,
        direction: Int
    ): LiveData<Resource<List<IMMessage>?, Void>> {
        val trans = NimTransObj()
        // The anchor is attached with addMessage rather than setMessages. It is the only message
        // sent, and no room or session id goes with it.
        trans.addMessage(anchorMsg)
        trans.putExtra("method", "pullP2PMessageHistoryEx")
        trans.putExtra("toTime", toTime)
        trans.putExtra("limit", limit)
        trans.putExtra("direction", direction)
        val result = MutableLiveData<Resource<List<IMMessage>?, Void>>()
        service.runWithCallback(trans, SessionUtils.createMessageListCallback(result))
        return result
    }

    fun queryRecentContact(
        sessionId: String,
        type: SessionTypeEnum
    ): RecentContact? {
        val trans = NimTransObj()
        trans.putExtra("method", "queryRecentContact")
        trans.putExtra("sessionId", sessionId)
        trans.setSessionType(type.value)
        // trans.recentContacts is read right after this returns, so the code depends on
        // runTwoWayQuietly having filled it in by then.
        service.runTwoWayQuietly(trans)
        val out = trans.recentContacts
        // Only the first contact is returned, so a list of two yields its first entry. A null or
        // empty list gives null.
        return if (out != null && out.size > 0) out[0] else null
    }

    fun queryRecentContacts(limit: Int): List<RecentContact?>? {
        val trans = NimTransObj()
        trans.putExtra("method", "queryRecentContactsBlock")
        trans.putExtra("limit", limit)
        // The transport's list is returned as is, so the caller may get null, and individual
        // entries may be null as well.
        service.runTwoWayQuietly(trans)
        return trans.recentContacts
    }

    fun queryStickTopSessions(): List<StickTopSessionInfo> {
        val trans = NimTransObj()
        trans.putExtra("method", "queryStickTopSessionBlock")
        service.runTwoWayQuietly(trans)
        // Read back from the same transport object once runTwoWayQuietly returns.
        return trans.stickTopSessions
    }

    fun removeStickTopSession(
        sessionId: String,
        type: SessionTypeEnum
    ): LiveData<Resource<Any, Void>> {
        val trans = NimTransObj()
        trans.putExtra("method", "removeStickTopSession")
        trans.putExtra("sessionId", sessionId)
        trans.setSessionType(type.value)
        val result = MutableLiveData<Resource<Any, Void>>()
        // Mirrors addStickTopSession with a different method string and the same per-call
        // LiveData.
        service.runWithCallback(trans, SessionUtils.createSessionCallback(result))
        return result
    }

    fun revokeMessage(msg: IMMessage): LiveData<Resource<IMMessage, Void>> {
        val trans = NimTransObj()
        trans.putExtra("method", "revokeMessage")
        // Same request shape as sendMessage but without extras; the outcome is typed as IMMessage.
        trans.setMessages(arrayListOf(msg))
        val result = MutableLiveData<Resource<IMMessage, Void>>()
        service.runWithCallback(
            trans,
            SessionUtils.createIMMessageCallback(
                result
            )
        )
        return result
    }

    fun saveMessageToLocal(
        msg: IMMessage,
        notify: Boolean,
        time: Long
    ): LiveData<Resource<IMMessage, Void>> {
        val trans = NimTransObj()
        trans.putExtra("method", "saveMessageToLocalEx")
        // The service reads notify and time by these keys, and they sit beside the single message.
        trans.putExtra("notify", notify)
        trans.putExtra("time", time)
        trans.setMessages(arrayListOf(msg))
        val result = MutableLiveData<Resource<IMMessage, Void>>()
        service.runWithCallback(
            trans,
            SessionUtils.createIMMessageCallback(
                result
            )
        )
        return result
    }

    fun sendMessage(msg: IMMessage, resend: Boolean): LiveData<Resource<IMMessage, Void>> {
        val trans = NimTransObj()
        trans.putExtra("method", "sendMessage")
        // The resend flag is an extra, while the message itself goes in the messages list.
        trans.putExtra("resend", resend)
        trans.setMessages(arrayListOf(msg))
        val result = MutableLiveData<Resource<IMMessage, Void>>()
        service.runWithCallback(
            trans,
            SessionUtils.createIMMessageCallback(
                result
            )
        )
        return result
    }

    fun sendMessageReceipt(sessionId: String, msg: IMMessage) {
        val trans = NimTransObj()
        trans.putExtra("method", "sendMessageReceipt")
        trans.putExtra("sessionId", sessionId)
        // Sends both the session id and the message, with no callback.
        trans.setMessages(arrayListOf(msg))
        service.runWithCallback(
            trans,
            null
        )
    }

    fun updateIMMessage(msg: IMMessage) {
        val trans = NimTransObj()
        trans.putExtra("method", "updateIMMessage")
        // Differs from updateIMMessageStatus only in the method string.
        trans.setMessages(arrayListOf(msg))
        service.runWithCallback(
            trans,
            null
        )
    }

    fun updateIMMessageStatus(msg: IMMessage) {
        val trans = NimTransObj()
        trans.putExtra("method", "updateIMMessageStatus")
        trans.setMessages(arrayListOf(msg))
        service.runWithCallback(
            trans,
            null
        )
    }

    fun updateRecent(contact: RecentContact) {
        val trans = NimTransObj()
        trans.putExtra("method", "updateRecent")
        // Contacts travel in their own list rather than in the messages list.
        trans.setRecentContacts(arrayListOf(contact))
        // Goes through runTwoWayQuietly like the query calls, but nothing is read back from trans
        // afterwards.
        service.runTwoWayQuietly(trans)
    }

    fun updateRecentByMessage(msg: IMMessage, increaseUnread: Boolean) {
        val trans = NimTransObj()
        trans.putExtra("method", "updateRecentByMessage")
        // increaseUnread is sent under the "notify" key, the same key saveMessageToLocal uses for
        // its notify flag.
        trans.putExtra("notify", increaseUnread)
        trans.setMessages(arrayListOf(msg))
        service.runWithCallback(
            trans,
            null
        )
    }

}
