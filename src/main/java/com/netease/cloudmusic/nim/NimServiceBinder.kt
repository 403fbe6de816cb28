/*
 * Binder stub that implements the remote IM service interface by delegating each call to
 * NimManager2 and keeps no state of its own. bindService maps to a login with the class, flags and
 * client callback. Both unbindService and releaseService map to logout, the first passing its flag
 * and the second its class. The remaining calls forward room, contact, unread-count, history and
 * message operations under their own or a close name.
 */
package com.netease.cloudmusic.nim

import android.os.RemoteException
import com.netease.play.nim.aidl.INimCallback
import com.netease.play.nim.aidl.INimRemoteService
import com.netease.play.nim.aidl.NimTransObj

class NimServiceBinder : INimRemoteService.Stub() {

    override fun unbindService(cls: Int, flag: Int, callback: INimCallback?) {
        // Only flag reaches logout; cls and callback are ignored.
        NimManager2.logout(flag)
    }

    @Throws(RemoteException::class)
    override fun enterChatRoom(obj: NimTransObj) {
        NimManager2.enterChatRoom(obj)
    }

    @Throws(RemoteException::class)
    override fun exitChatRoom(roomId: String) {
        NimManager2.exitChatRoom(roomId)
    }

    @Throws(RemoteException::class)
    override fun getCurrentRoomId(): String {
        return NimManager2.getCurrentRoomId()
    }

    @Throws(RemoteException::class)
    override fun inChatRoom(roomId: String): Boolean {
        return NimManager2.inChatRoom(roomId)
    }

    @Throws(RemoteException::class)
    override fun getAccId(): String? {
        return NimManager2.getAccId()
    }

    @Throws(RemoteException::class)
    override fun bindService(cls: Int, flags: Int, callback: INimCallback) {
        // The client callback goes to login along with cls and flags.
        NimManager2.login(cls, flags, callback)
    }

    @Throws(RemoteException::class)
    override fun releaseService(cls: Int) {
        // Logs out by cls, whereas unbindService passes its flag.
        NimManager2.logout(cls)
    }

    @Throws(RemoteException::class)
    override fun clearAllUnreadCount() {
        NimManager2.clearAllUnreadCount()
    }

    @Throws(RemoteException::class)
    override fun clearChattingHistory(obj: NimTransObj) {
        NimManager2.clearChattingHistory(obj)
    }

    @Throws(RemoteException::class)
    override fun clearUnreadCount(obj: NimTransObj) {
        NimManager2.clearUnreadCount(obj)
    }

    @Throws(RemoteException::class)
    override fun deleteContact(obj: NimTransObj) {
        NimManager2.deleteContact(obj)
    }

    @Throws(RemoteException::class)
    override fun deleteMsg(obj: NimTransObj) {
        NimManager2.deleteMsg(obj)
    }

    /**
     * Overrides with nullable parameters pass null through unchanged to NimManager2.
     */
    override fun pullMessageListBlocked(obj: NimTransObj?) {
        NimManager2.pullMessageListBlocked(obj)
    }

    override fun queryMessageByUuidBlock(obj: NimTransObj?) {
        // The blocked uuid query maps to queryMessageByUuid.
        NimManager2.queryMessageByUuid(obj)
    }

    override fun querySpecificContact(obj: NimTransObj?) {
    }

    @Throws(RemoteException::class)
    override fun queryRecentContacts(obj: NimTransObj) {
        NimManager2.queryRecentContacts(obj)
    }

    override fun queryRecentContactsBlocked(obj: NimTransObj?) {
        NimManager2.queryRecentContactsBlocked(obj)
    }

    @Throws(RemoteException::class)
    override fun sendInnerMessages(messages: NimTransObj) {
        // Inner messages arrive wrapped in one NimTransObj and are handed to process.
        NimManager2.process(messages)
    }

    @Throws(RemoteException::class)
    override fun getTotalUnreadCount(): Int {
        return NimManager2.getTotalUnreadCount()
    }

    override fun run(obj: NimTransObj?, callback: INimCallback?) {
        NimManager2.run(obj, callback)
    }

    override fun runTwoWay(obj: NimTransObj?) {
        NimManager2.runTwoWay(obj)
    }

    @Throws(RemoteException::class)
    override fun sendPrivateMessage(obj: NimTransObj) {
        NimManager2.sendPrivateMessage(obj)
    }

    @Throws(RemoteException::class)
    override fun sendChatRoomMessage(obj: NimTransObj) {
        NimManager2.sendChatRoomMessage(obj)
    }

    @Throws(RemoteException::class)
    override fun sendMessageReceipt(obj: NimTransObj) {
        NimManager2.sendMessageReceipt(obj)
    }

    @Throws(RemoteException::class)
    override fun pullMessageListExTime(
        anchor: NimTransObj,
        anchorTime: Long,
        isForward: Boolean,
        limit: Int
    ) {
        // Anchor, time, direction and limit are passed through in the same order.
        NimManager2.pullMessageListExTime(anchor, anchorTime, isForward, limit)
    }

}
