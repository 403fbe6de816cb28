package com.netease.cloudmusic.inim

import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.INimCallback
import com.netease.play.nim.aidl.NimTransObj

/**
 * One client's handle on the NIM service: its callbacks, chat room, sessions and the named
 * requests that run takes.
 */
interface INimService : INoProguard {

    fun bindService(cls: Int, callback: INimCallback?)

    fun bindService(cls: Int, flag: Boolean, callback: INimCallback?)

    fun unbindService(callback: INimCallback?)

    fun enterChatRoom(obj: NimTransObj?)

    fun exitChatRoom(sessionId: String?)

    fun getCurrentRoomId(): String

    fun inChatRoom(sessionId: String?): Boolean

    fun getAccId(): String?

    /**
     * Hands messages made in this process to the bound callbacks as if they had been received.
     */
    fun sendInnerIMMessages(messages: ArrayList<IMMessage>?)

    fun getTotalUnreadCount(): Int

    fun clearAllUnreadCount()

    fun clearChattingHistory(obj: NimTransObj?)

    fun clearUnreadCount(obj: NimTransObj?)

    fun deleteContact(obj: NimTransObj?)

    fun deleteMsg(obj: NimTransObj?)

    fun pullMessageListBlocked(obj: NimTransObj?)

    fun pullMessageListExTime(obj: NimTransObj?, anchorTime: Long, isForward: Boolean, limit: Int)

    fun queryMessageByUuidBlock(obj: NimTransObj?)

    fun queryRecentContacts(obj: NimTransObj?)

    fun querySpecificContact(obj: NimTransObj?)

    fun queryRecentContactsBlocked(obj: NimTransObj?)

    fun run(obj: NimTransObj?, callback: INimCallback?)

    fun runTwoWay(obj: NimTransObj?)

    fun sendChatRoomMessage(obj: NimTransObj?)

    fun sendMessageReceipt(obj: NimTransObj?)

    fun sendPrivateMessage(obj: NimTransObj?)
}
