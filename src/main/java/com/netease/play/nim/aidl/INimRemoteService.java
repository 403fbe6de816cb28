/*
 * Declares the binder contract that clients use to reach the NIM service: callback registration by
 * an int class id, chat-room and session calls, and message sends, nearly all carried as
 * NimTransObj. The nested Stub attaches its own descriptor when it is built, so asInterface can
 * find the same object again behind a binder and cast it back. A binder whose local interface is
 * not an INimRemoteService gives null.
 */
package com.netease.play.nim.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The NIM service as a remote client binds it: a client registers and releases its callback by
 * class id, then enters chat rooms, reads sessions and sends messages through NimTransObj.
 */
public interface INimRemoteService extends IInterface {

    void bindService(int cls, int flags, INimCallback callback) throws RemoteException;

    void unbindService(int cls, int flag, INimCallback callback) throws RemoteException;

    void releaseService(int cls) throws RemoteException;

    void enterChatRoom(NimTransObj obj) throws RemoteException;

    void exitChatRoom(String roomId) throws RemoteException;

    String getCurrentRoomId() throws RemoteException;

    boolean inChatRoom(String roomId) throws RemoteException;

    String getAccId() throws RemoteException;

    int getTotalUnreadCount() throws RemoteException;

    void clearAllUnreadCount() throws RemoteException;

    void clearChattingHistory(NimTransObj obj) throws RemoteException;

    void clearUnreadCount(NimTransObj obj) throws RemoteException;

    void deleteContact(NimTransObj obj) throws RemoteException;

    void deleteMsg(NimTransObj obj) throws RemoteException;

    void pullMessageListBlocked(NimTransObj obj) throws RemoteException;

    /**
     * The anchor message and anchorTime mark where the pull starts, isForward picks the direction
     * and limit caps how many messages come back.
     */
    void pullMessageListExTime(NimTransObj anchor, long anchorTime, boolean isForward, int limit) throws RemoteException;

    void queryMessageByUuidBlock(NimTransObj obj) throws RemoteException;

    void querySpecificContact(NimTransObj obj) throws RemoteException;

    void queryRecentContacts(NimTransObj obj) throws RemoteException;

    void queryRecentContactsBlocked(NimTransObj obj) throws RemoteException;

    void sendInnerMessages(NimTransObj messages) throws RemoteException;

    /**
     * Unlike runTwoWay, run passes its own INimCallback along with the request.
     */
    void run(NimTransObj obj, INimCallback callback) throws RemoteException;

    void runTwoWay(NimTransObj obj) throws RemoteException;

    void sendPrivateMessage(NimTransObj obj) throws RemoteException;

    void sendChatRoomMessage(NimTransObj obj) throws RemoteException;

    void sendMessageReceipt(NimTransObj obj) throws RemoteException;

    /**
     * Local binder of the service, as NimAidlService.Stub: clients run in the same process, so
     * asInterface hands back the object behind the binder.
     */
    abstract class Stub extends Binder implements INimRemoteService {
        private static final String DESCRIPTOR = "com.netease.play.nim.aidl.INimRemoteService";

        /**
         * attachInterface ties this object to DESCRIPTOR, so that queryLocalInterface on this
         * binder returns it.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null instead of an exception.
         */
        public static INimRemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also covers a null local interface, so any binder without this
            // descriptor yields null.
            return local instanceof INimRemoteService ? (INimRemoteService) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so it hands back itself.
            return this;
        }
    }
}
