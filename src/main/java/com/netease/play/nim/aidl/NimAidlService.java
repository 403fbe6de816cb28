package com.netease.play.nim.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The NIM service as its clients reach it: login per client id, chat rooms, sessions and the named
 * requests that run takes. Results come back through the client's INimCallback.
 */
public interface NimAidlService extends IInterface {

    void login(int type, int id, INimCallback callback) throws RemoteException;

    /**
     * Like login, but takes the SDK's automatic login when it is still possible.
     */
    void loginWithAutoLogin(int type, int id, INimCallback callback) throws RemoteException;

    void logout(int id) throws RemoteException;

    void process(NimTransObj obj) throws RemoteException;

    void run(NimTransObj obj, INimCallback callback) throws RemoteException;

    void runTwoWay(NimTransObj obj) throws RemoteException;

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

    void queryMessageByUuid(NimTransObj obj) throws RemoteException;

    void pullMessageListBlocked(NimTransObj obj) throws RemoteException;

    void pullMessageListExTime(NimTransObj obj, long anchorTime, boolean queryOld, int limit) throws RemoteException;

    void queryRecentContacts(NimTransObj obj) throws RemoteException;

    void queryRecentContactsBlocked(NimTransObj obj) throws RemoteException;

    void querySpecificContact(NimTransObj obj) throws RemoteException;

    void sendChatRoomMessage(NimTransObj obj) throws RemoteException;

    void sendMessageReceipt(NimTransObj obj) throws RemoteException;

    void sendPrivateMessage(NimTransObj obj) throws RemoteException;

    /**
     * Local binder of the service. Its clients run in the same process, so asInterface hands back
     * the object behind the binder.
     */
    abstract class Stub extends Binder implements NimAidlService {
        private static final String DESCRIPTOR = "com.netease.play.nim.aidl.NimAidlService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static NimAidlService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof NimAidlService ? (NimAidlService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
