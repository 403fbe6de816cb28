/*
 * Bridges the NIM SDK to remote INimCallback clients held in a map keyed by app type. It handles
 * login, logout, chat-room entry and exit, private and chat-room messaging, and recent-contact
 * queries. SDK observers and async request callbacks wrap their results in NimTransObj and fan
 * them out through dispatchToCallbacks. Most public entry points re-post themselves to the main
 * looper. The "loginNim" handler thread runs token fetches, the 20 s login timeout and the delayed
 * enter-room retries. The shared token field is written by both the regular login task and the
 * alone-mode token task, and later read when building chat-room entry data.
 */
package com.netease.cloudmusic.nim;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.ISession;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.network.retrofit.ApiResult;
import com.netease.cloudmusic.utils.ConvertUtils;
import com.netease.cloudmusic.utils.IoUtils;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ModeCode;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomIndependentCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.play.nim.aidl.INimCallback;
import com.netease.play.nim.aidl.NimNotification;
import com.netease.play.nim.aidl.NimRevokeMsgNotification;
import com.netease.play.nim.aidl.NimTransObj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ArgsFormatter;
import unnamed.ErrorCodeException;
import unnamed.Logger3;
import unnamed.NimLoginCache;
import unnamed.NimMonitorKt;
import unnamed.NimNetworkUtils;
import unnamed.ServiceFacade;

/**
 * Process-wide bridge between the NIM SDK and the INimCallback clients, keyed by app type. Most
 * entry points re-post themselves to the main looper when called from another thread, so SDK calls
 * and shared fields are touched on the main thread. Token fetches, login retries and enter-room
 * retries run on the "loginNim" handler thread.
 */
class NimManager {

    /**
     * Last token fetched by either LoginTask or AloneTokenTask; it is reset to null at the start
     * of each fetch. getAccountId, getToken, checkTokenValid and the independent-mode address
     * callback all read it.
     */
    private MiddleToken token = null;
    /**
     * Set at the start of enterRoom, before the thread hop, and cleared by exitRoom.
     */
    private NimTransObj currentRoomTrans = null;

    /**
     * Created lazily by the first loginNim call that finds the SDK not logged in, then reused; the
     * appType given at that first creation stays fixed for the task.
     */
    private LoginTask loginTask;

    /**
     * Posted on the login thread by setLoginTimeout(true); after 20 s it clears the task's
     * loggingIn flag, so the next loginNim call posts the task again instead of waiting on a login
     * that never finished.
     */
    private Runnable loginTimeoutTask = new Runnable() {
        @Override
        public void run() {
            logBi("step", "login_timeout");
            if (loginTask != null) {
                loginTask.loggingIn.set(false);
            }
        }
    };

    /**
     * Room ids pushed on each successful chat-room entry and removed by exitRoom; the top is what
     * getCurrentRoomId returns.
     */
    Stack<String> enteredRooms;

    /**
     * Incoming chat-room messages are forwarded as one NimTransObj with request code 3 and the
     * whole batch attached.
     */
    private Observer<List<ChatRoomMessage>> chatRoomMsgObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> msgLists) {
            String sessionId = null;
            if (msgLists != null && msgLists.size() > 0) {
                // The batch is tagged with the first message's session id, so every message in it
                // is reported under that one room; an empty or null batch dispatches nothing.
                sessionId = msgLists.get(0).getSessionId();
                for (int i = 0; i < msgLists.size(); i++) {
                    Logger3.logMessage("NimManagerTag", "roomMsg: roomId:" + msgLists.get(i).getSessionId() + ", type:" + msgLists.get(i).getMsgType() + ", content:" + msgLists.get(i).getContent());
                }
            }

            if (sessionId != null) {
                final NimTransObj obj = new NimTransObj();
                obj.setSessionId(sessionId);
                obj.setRequestCode(3);
                ArrayList<IMMessage> msgs = new ArrayList<>();
                msgs.addAll(msgLists);
                obj.setMessages(msgs);
                obj.setSessionId(sessionId);
                dispatchToCallbacks(obj);
            }
        }
    };

    /**
     * Incoming private messages go out with request code 4; notifyP2pMessages also feeds messages
     * through this observer.
     */
    private Observer<List<IMMessage>> p2pMsgObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> msgs) {
            final NimTransObj obj = new NimTransObj();
            obj.setRequestCode(4);
            // The cast requires the delivered list to be an ArrayList; the messages are dispatched
            // first and only then logged.
            obj.setMessages((ArrayList<IMMessage>) msgs);
            dispatchToCallbacks(obj);
            for (int i = 0; i < msgs.size(); i++) {
                Logger3.logMessage("NimManagerTag", "p2pMsg: roomId:" + msgs.get(i).getSessionId() + ", type:" + msgs.get(i).getMsgType() + ", content: " + msgs.get(i).getContent());
            }
        }
    };

    /**
     * Custom notifications are wrapped in NimNotification and sent to every client through
     * onNotification rather than onReceive, so they bypass dispatchToCallbacks and its room-status
     * logging.
     */
    private Observer<CustomNotification> customNotifyObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            NimNotification clientNotification = new NimNotification();
            clientNotification.bind(notification);
            for (INimCallback cb : callbacks.values()) {
                try {
                    cb.onNotification(clientNotification);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Revocation events go to every client through onRevokeMsgNotification; a RemoteException from
     * one client is printed and the loop moves on to the next.
     */
    private Observer<RevokeMsgNotification> revokeMsgObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification message) {
            NimRevokeMsgNotification notification = new NimRevokeMsgNotification();
            notification.bind(message);
            for (INimCallback cb : callbacks.values()) {
                try {
                    cb.onRevokeMsgNotification(notification);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Recent-contact changes are copied into a new list and sent with request code 8.
     */
    private Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            final NimTransObj obj = new NimTransObj();
            obj.setRequestCode(8);
            obj.setRecentContacts(new ArrayList<>(recentContacts));
            for (INimCallback cb : callbacks.values()) {
                try {
                    cb.onReceive(obj);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Each status change of a single message is sent with request code 12, carrying just that
     * message.
     */
    private Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            final NimTransObj obj = new NimTransObj();
            obj.setRequestCode(12);
            obj.addMessage(message);
            for (INimCallback cb : callbacks.values()) {
                try {
                    cb.onReceive(obj);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Chat-room online-status changes are only logged; clients are not notified.
     */
    private Observer<ChatRoomStatusChangeData> roomStatusObserver = new Observer<ChatRoomStatusChangeData>() {
        private static final long serialVersionUID = 2666814820415190939L;

        @Override
        public void onEvent(ChatRoomStatusChangeData data) {
            logBi("step", "onlineStatusChange", "roomId", data.roomId, "status", data.status.getValue());
        }
    };


    /**
     * Handler on the "loginNim" thread; LoginTask, AloneTokenTask, the login timeout and
     * enter-room retries all run here.
     */
    Handler loginHandler;

    private AloneTokenTask aloneTokenTask;

    /**
     * Handler on the main looper, used by the many methods that re-post themselves off the main
     * thread.
     */
    Handler mainHandler;
    private HandlerThread loginThread = new HandlerThread("loginNim");

    /**
     * One client per app type; a second registration with the same app type replaces the first.
     * The concurrent map lets observers iterate it while add and remove run elsewhere.
     */
    private Map<Integer, INimCallback> callbacks = new ConcurrentHashMap<>();
    /**
     * Pending chat-room entry; enterChatRoom aborts it before starting a new one, so only the
     * latest entry attempt can report back.
     */
    private AbortableFuture<EnterChatRoomResultData> enterRoomFuture;

    /**
     * Starts the login thread before building its handler, because getLooper needs a running
     * thread. When the constructor runs off the main thread (isMainThread() is true), observer
     * registration is posted to the main looper; otherwise it runs inline.
     */
    private NimManager() {
        loginThread.start();
        loginHandler = new Handler(loginThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());

        enteredRooms = new Stack<>();

        Logger3.log("nimTag", "nimMananger constructor");

        if (isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    registerObservers();
                }
            });
        } else {
            registerObservers();
        }
    }

    /**
     * Initialises the SDK and registers all seven observers. Because the second argument is true,
     * each call adds a registration. It throws IllegalStateException when the app is not in its
     * main process.
     */
    @MainThread
    private void registerObservers() {
        if (!ApplicationWrapper.getInstance().isMainProcess()) {
            throw new IllegalStateException("cannot access NimManager outside main process");
        }
        Logger3.log("nimTag", "initNimSDK");
        NIMClient.initSDK();
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(chatRoomMsgObserver, true);
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(roomStatusObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(p2pMsgObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotifyObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeMsgObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, true);
    }

    /**
     * The holder class is loaded on the first call, so the manager, its thread and its observers
     * are created lazily and once per process.
     */
    static NimManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final NimManager instance = new NimManager();
    }


    /**
     * Runs one token fetch and login on the login thread, and collects the ActionCallbacks waiting
     * for that result; each waiting callback gets one result and is then dropped.
     */
    private class LoginTask implements Runnable {

        /**
         * True from run until finishLogin, logout4 or the 20 s timeout; while set, loginNim only
         * queues callbacks and does not post the task again.
         */
        private AtomicBoolean loggingIn = new AtomicBoolean(false);

        /**
         * Counts failed logins for this task; retryLogin allows a retry only while it is below 5.
         */
        private int retryCount;

        private final List<ActionCallback> pendingCallbacks = new ArrayList<>();
        private final int appType;

        LoginTask(int appType) {
            this.appType = appType;
        }

        /**
         * Clears the in-progress flag and cancels the timeout before notifying, so callbacks that
         * call loginNim again can start a fresh attempt.
         */
        private void finishLogin(boolean success) {
            loggingIn.set(false);
            setLoginTimeout(false);
            notifyCallbacks(success);

        }

        /**
         * Callbacks run on the thread that finished the login, under the list lock; the list is
         * cleared afterwards so a later login does not report to them again.
         */
        private void notifyCallbacks(boolean success) {
            synchronized (pendingCallbacks) {
                for (ActionCallback cb : pendingCallbacks) {
                    cb.onResult(success);
                }
                pendingCallbacks.clear();
            }
        }

        /**
         * Checks the status twice: once before the network call and again after it, because the
         * SDK may have logged in while the token was being fetched. An ErrorCodeException or a
         * null result leaves token null and fails the login without retrying.
         */
        @WorkerThread
        private void fetchTokenAndLogin() {
            if (NIMClient.getStatus() == StatusCode.LOGINED) {
                logBi("target", "checkLoginStatusBeforeGettingToken", "status", NIMClient.getStatus().getValue());
                finishLogin(true);
                return;
            }

            // The shared token is cleared first, so readers see no token while a fetch is in
            // progress or after one fails.
            token = null;
            try {
                ApiResult<MiddleToken> result = NimNetworkUtils.getToken(appType);
                token = result == null ? null : result.getData();
            } catch (ErrorCodeException e) {
                e.printStackTrace();
            }

            if (token == null) {
                logBi("target", "getNimToken", "result", "false");
                finishLogin(false);
                return;
            }

            if (NIMClient.getStatus() == StatusCode.LOGINED) {
                logBi("target", "checkLoginStatusBeforeLogining", "result", NIMClient.getStatus().getValue());
                NimLoginCache.notifyLogout();
                finishLogin(true);
                return;
            }

            // Any earlier login future is aborted so that only the new login's callback can finish
            // this task.
            if (loginFuture != null) {
                loginFuture.abort();
            }

            IStatistic service = ServiceFacade.getService(IStatistic.class);
            service.logDevBI("NimManager", "target", "getNimToken-autologin");
            realLogin(token);
        }

        /**
         * Builds LoginInfo from the token's account id and token string. The SDK's login call can
         * throw IllegalStateException, for example before initialisation, and that is reported as
         * a failed login.
         */
        private void realLogin(final MiddleToken token) {
            String id = token.getAccId();
            LoginInfo loginInfo = new LoginInfo(id, token.getToken());

            logBi("step", "realLogin", "id", id);
            try {
                loginFuture = NIMClient.getService(AuthService.class).login(loginInfo);
            } catch (IllegalStateException e) {
                logBi("step", "create AF failed.");
                finishLogin(false);
                return;
            }
            loginFuture.setCallback(new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    // The future is dropped first, so the abort in fetchTokenAndLogin does not
                    // touch a finished login.
                    loginFuture = null;
                    // When the SDK returns no LoginInfo, the session's user id is logged instead
                    // and nothing is cached.
                    String id = loginInfo != null ? loginInfo.getAccount() : ServiceFacade.getService(ISession.class).getStrUserId();
                    logBi("step", "loginSuccess", "id", id);
                    if (loginInfo != null) {
                        NimLoginCache.saveLoginInfo(loginInfo);
                        NimLoginCache.notifyLogout();
                    }
                    finishLogin(true);
                }

                @Override
                public void onFailed(int errorCode) {
                    // On failure a retry is attempted first; finishLogin(false) runs only when the
                    // retry budget is spent. The failure is reported to the monitor in both cases.
                    logBi("step", "loginFail", "id", token.getAccId(), "code", errorCode, "retryCount", retryCount);
                    loginFuture = null;
                    // retryLogin blocks this callback's thread for the 2 s delay and then re-runs
                    // the whole fetch-and-login, so a retry also fetches a fresh token.
                    if (!retryLogin(token)) {
                        finishLogin(false);
                    }
                    NimMonitorKt.reportLoginFailed(errorCode, appType, "", false);
                }

                @Override
                public void onException(Throwable exception) {
                    logBi("step", "loginException", "id", token.getAccId(), "exception", IoUtils.serializeThrowable(exception), "retryCount", retryCount);
                    loginFuture = null;
                    if (!retryLogin(token)) {
                        finishLogin(false);
                    }
                    NimMonitorKt.reportLoginFailed(50000, appType, exception.getLocalizedMessage(), false);
                }
            });
        }

        /**
         * Written from SDK callback threads and read on the login thread, hence volatile.
         */
        private volatile AbortableFuture<LoginInfo> loginFuture;

        /**
         * Returns false once retryCount has reached 5. Otherwise it increments the count, sleeps 2
         * s and restarts fetchTokenAndLogin. For example, with retryCount 4 it retries once more,
         * and the next failure then gives up.
         */
        @WorkerThread
        private boolean retryLogin(MiddleToken token) {
            Logger3.log("nimTag", "nim will retry login after 2s. count = " + retryCount);
            if (retryCount < 5) {
                retryCount++;
                try {
                    // An interrupt only ends the wait early; the retry still runs.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                fetchTokenAndLogin();
                return true;
            }
            return false;
        }

        /**
         * Duplicate callbacks, judged by equals, are ignored, so the same caller queued twice
         * hears the result once.
         */
        void addCallback(ActionCallback cb) {
            synchronized (pendingCallbacks) {
                if (!pendingCallbacks.contains(cb)) {
                    pendingCallbacks.add(cb);
                }
            }
        }

        boolean isLoggingIn() {
            return loggingIn.get();
        }

        /**
         * The timeout is armed before the blocking fetch, so a hung token request still releases
         * loggingIn after 20 s.
         */
        @Override
        public void run() {
            loggingIn.set(true);
            setLoginTimeout(true);
            fetchTokenAndLogin();
        }
    }

    /**
     * Fetches a standalone-mode token for one chat room on the login thread and reports success or
     * failure to the queued callbacks. Unlike LoginTask, it does not log in to the SDK itself.
     */
    private class AloneTokenTask implements Runnable {

        /**
         * Plain boolean set and cleared on the login thread and read by checkAloneToken on the
         * main thread; while true, no second fetch is posted.
         */
        private boolean running = false;
        private String roomId = "";

        /**
         * No duplicate check here, so a callback added twice is notified twice.
         */
        void addCallback(ActionCallback callback) {
            synchronized (pendingCallbacks) {
                pendingCallbacks.add(callback);
            }
        }

        private final List<ActionCallback> pendingCallbacks = new ArrayList<>();

        private void notifyCallbacks(boolean success) {
            synchronized (pendingCallbacks) {
                for (ActionCallback cb : pendingCallbacks) {
                    cb.onResult(success);
                }
                pendingCallbacks.clear();
            }
        }

        private final int appType;


        AloneTokenTask(int appType) {
            this.appType = appType;
        }

        /**
         * Sends bizTag, roomId and appType as request parameters and stores the result in the
         * shared token. Success means only that a token came back; the chat-room addresses it
         * carries are used later by prepareEnterRoom.
         */
        @WorkerThread
        private void fetchToken(int appType) {
            token = null;
            try {
                Map<String, String> stringForAloneMode = new HashMap<>();
                stringForAloneMode.put("bizTag", MiddleToken.getBizType(appType));
                stringForAloneMode.put("roomId", roomId);
                stringForAloneMode.put("appType", "" + appType);
                // An ErrorCodeException is printed and leaves token null, which takes the failure
                // branch below.
                token = NimNetworkUtils.fetchTokenAndChatRoom(stringForAloneMode, appType);
            } catch (ErrorCodeException e) {
                e.printStackTrace();
            }
            if (token == null) {
                Logger3.log("nimTag", "fail to get nim token - alone");
                ServiceFacade.getService(IStatistic.class).logDevBI("NimManager", "target", "getNimToken-alone", "result", "false");
                notifyCallbacks(false);
            } else {
                Logger3.log("nimTag", "token = " + token);
                notifyCallbacks(true);
            }
        }

        /**
         * Uses the appType fixed at construction even when later calls pass a different one; only
         * roomId is updated per call.
         */
        @Override
        public void run() {
            running = true;
            fetchToken(appType);
            running = false;
        }

        boolean isRunning() {
            return running;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }

    /**
     * Sends the arguments as a dev BI event and mirrors them to logcat; when no IStatistic service
     * is available, nothing is logged at all.
     */
    final void logBi(Object... objs) {
        IStatistic service = ServiceFacade.getService(IStatistic.class);
        if (service != null) {
            service.logDevBI("nimBi", objs);
            Logger3.log("nimBilogcat", ArgsFormatter.format(objs));
        }
    }

    private void logJson(String type, JSONObject obj) {
        IStatistic service = ServiceFacade.getService(IStatistic.class);
        if (service != null) {
            service.logJSON(type, obj);
        }
    }

    /**
     * One-shot result of a login or token fetch; it is invoked on whichever thread finished that
     * work.
     */
    interface ActionCallback {
        void onResult(boolean success);
    }

    /**
     * After the hop to the main thread, it checks whether the logged-in token still belongs to the
     * session user, starts a login when the SDK is not logged in, and otherwise answers the
     * callback at once with true.
     */
    private void loginNim(final ActionCallback callback, final int appType) {
        if (isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loginNim(callback, appType);
                }
            });
            return;
        }

        Logger3.log("nimTag", "call loginNim. ");

        // When the user has changed, checkTokenValid has already called logout4, and the call is
        // posted again so the next pass sees the logged-out status and starts a fresh login.
        if (checkTokenValid(appType)) {
            logBi("step", "user Changed");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    loginNim(callback, appType);
                }
            });
            return;
        }

        logBi("step", "loginNim", "status", NIMClient.getStatus().getValue(), "loginTask", loginTask == null ? "notExist" : loginTask.isLoggingIn());


        Logger3.log("nimTag", "login status: " + NIMClient.getStatus());
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            // The first caller's appType creates the task; later callers with another appType
            // reuse it unchanged.
            if (loginTask == null) {
                loginTask = new LoginTask(appType);
            }

            if (callback != null) {
                loginTask.addCallback(callback);
            }

            // While a login is in flight, the callback just joins the pending list; only an idle
            // task is posted to the login thread.
            if (!loginTask.isLoggingIn()) {
                loginHandler.post(loginTask);
            }
        } else {
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    /**
     * Releases the cached login state, clears the in-progress flag and the pending timeout, then
     * logs out of the SDK. Like the other entry points, it runs on the main thread.
     */
    private void logout4() {
        if (isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    logout4();
                }
            });
            return;
        }
        logBi("step", "logout");
        Logger3.log("nimTag", "logout");
        NimLoginCache.notifyLogin();
        NimLoginCache.clearCache();
        if (loginTask != null) {
            loginTask.loggingIn.set(false);
        }
        setLoginTimeout(false);
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * Both accessors return an empty string instead of null when no token has been fetched.
     */
    public String getAccountId() {
        return token == null ? "" : token.getAccId();
    }

    public String getToken() {
        return token == null ? "" : token.getToken();
    }

    // true when the caller is not on the main thread
    private boolean isMainThread() {
        boolean b = Looper.myLooper() != Looper.getMainLooper();
        Logger3.log("nimTag", "isMainThread = " + !b);
        return b;
    }

    /**
     * Returns the most recently entered room still in the stack, or null when the stack is empty.
     */
    @Deprecated
    public String getCurrentRoomId() {
        try {
            return enteredRooms.peek();
        } catch (EmptyStackException e) {
            return null;
        }
    }

    boolean isInRoom(String roomId) {
        return enteredRooms.contains(roomId);
    }

    public int getTotalUnreadCount() {
        logBi("target", "getTotalUnreadCount");
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    public void clearAllUnreadCount() {
        logBi("target", "clearAllUnreadCount");
        NIMClient.getService(MsgService.class).clearAllUnreadCount();
    }

    public void clearUnreadCount(NimTransObj obj) {
        // The message's session is the one to clear. Without a message, only the log line runs.
        IMMessage message = obj.peekMessage();
        logBi("target", "clearUnreadCount");
        if (message != null) {
            NIMClient.getService(MsgService.class).clearUnreadCount(message.getSessionId(), message.getSessionType());
        }
    }

    /**
     * Clears stored history for the session id and type carried by obj; nothing is dispatched.
     */
    public void clearChattingHistory(NimTransObj obj) throws RemoteException {
        NIMClient.getService(MsgService.class).clearChattingHistory(obj.getSessionId(), obj.getSessionType());
    }

    /**
     * The request object is reused as the reply. It gets the contacts and a notify flag of true on
     * success, or false with no contacts on failure or exception, and is dispatched with the
     * caller's own request code.
     */
    public void queryRecentContacts2(final NimTransObj obj) throws RemoteException {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallback<List<RecentContact>>() {
                    @Override
                    public void onSuccess(List<RecentContact> recentContacts) {
                        logBi("target", "queryRecentContactsSuccess", "reason", recentContacts.toString());
                        obj.setNotifyEnabled(true);
                        obj.setRecentContacts(new ArrayList<>(recentContacts));
                        dispatchToCallbacks(obj);
                    }

                    @Override
                    public void onFailed(int i) {
                        logBi("target", "queryRecentContactsFailed", "reason", i);
                        obj.setNotifyEnabled(false);
                        dispatchToCallbacks(obj);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        logBi("target", "queryRecentContactsException", "reason", IoUtils.serializeThrowable(throwable));
                        obj.setNotifyEnabled(false);
                        dispatchToCallbacks(obj);
                    }
                });
    }

    /**
     * Deletes only the first recent contact carried by obj; when it has none, the call is just
     * logged.
     */
    public void deleteRecentContact2(final NimTransObj obj) {
        RecentContact recentContact = obj.getFirstRecentContact();

        logBi("target", "deleteContact");
        if (recentContact != null) {
            NIMClient.getService(MsgService.class).deleteRecentContact(recentContact);
        }
    }

    public void deleteChattingHistory(NimTransObj obj) {
        IMMessage message = obj.peekMessage();
        logBi("target", "deleteMsg");
        if (message != null) {
            NIMClient.getService(MsgService.class).deleteChattingHistory(message);
        }
    }

    /**
     * The first message in obj is the anchor, and the query returns up to count messages older or
     * newer than the given time, depending on old. With no anchor message, it returns without
     * dispatching anything.
     */
    public void pullMessageListExTime(final NimTransObj obj, long time, boolean old, int count) throws RemoteException {
        IMMessage msg = obj.peekMessage();
        if (msg == null) return;

        QueryDirectionEnum direction = old ? QueryDirectionEnum.QUERY_OLD : QueryDirectionEnum.QUERY_NEW;
        NIMClient.getService(MsgService.class).queryMessageListExTime(msg, time, direction, count)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> imMessageList) {
                        logBi("target", "pullMessageListExTimeSuccess", "reason", imMessageList.toString());
                        obj.setNotifyEnabled(true);
                        obj.setMessages(new ArrayList<>(imMessageList));
                        dispatchToCallbacks(obj);
                    }

                    @Override
                    public void onFailed(int i) {
                        logBi("target", "pullMessageListExTimeFailed", "reason", i);
                        obj.setNotifyEnabled(false);
                        dispatchToCallbacks(obj);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        logBi("target", "pullMessageListExTimeException", "reason", IoUtils.serializeThrowable(throwable));
                        obj.setNotifyEnabled(false);
                        dispatchToCallbacks(obj);
                    }
                });
    }

    /**
     * Treats obj's session id as a single message uuid and fills obj with the matching messages
     * through a blocking query; the caller reads them from obj, and nothing is dispatched.
     */
    public void queryMessagesByUuid(NimTransObj obj) throws RemoteException {
        List<String> uuids = new ArrayList<>();
        uuids.add(obj.getSessionId());
        List<IMMessage> tmpSaveMsgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (tmpSaveMsgs != null) {
            obj.setMessages(new ArrayList<>(tmpSaveMsgs));
        }
    }

    /**
     * Blocking query whose result is written into obj for the caller to read.
     */
    public void queryRecentContactsBlock(NimTransObj obj) throws RemoteException {
        List<RecentContact> items = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        obj.setRecentContacts(new ArrayList<>(items));
    }

    /**
     * Feeds messages through the same path as messages received from the SDK; a null or empty list
     * is ignored.
     */
    void notifyP2pMessages(List<IMMessage> messages) {
        if (messages != null && messages.size() > 0) {
            p2pMsgObserver.onEvent(messages);
        }
    }

    /**
     * Sends the chat-room message carried by obj. Every outcome is dispatched with request code 1
     * and the notify flag showing success; obj without a chat-room message is only logged.
     */
    public void sendChatRoomMessage(final NimTransObj obj) {
        if (isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendChatRoomMessage(obj);
                }
            });
            return;
        }
        ChatRoomMessage chatRoomMessage = obj.getChatRoomMessage();
        logBi("target", "sendTextMessage");
        if (chatRoomMessage != null) {
            NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false)
                    .setCallback(
                            new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    logBi("target", "sendTextMessageSuccess", "reason", "none");
                                    obj.setNotifyEnabled(true);
                                    obj.setRequestCode(1);
                                    dispatchToCallbacks(obj);
                                }

                                @Override
                                public void onFailed(int code) {
                                    logBi("target", "sendTextMessageFail", "reason", code);
                                    obj.setNotifyEnabled(false);
                                    obj.setRequestCode(1);
                                    dispatchToCallbacks(obj);
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    logBi("target", "sendTextMessageException", "reason", IoUtils.serializeThrowable(exception));
                                    obj.setNotifyEnabled(false);
                                    obj.setRequestCode(1);
                                    dispatchToCallbacks(obj);
                                }
                            }
                    );
        }
    }

    /**
     * Sends a read receipt for obj's session using its first message; the result is dispatched
     * with obj's existing request code, and the flag carries success.
     */
    public void sendMessageReceipt2(final NimTransObj obj) {
        if (isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendMessageReceipt2(obj);
                }
            });
            return;
        }
        IMMessage imMessage = obj.getFirstMessage();
        logBi("target", "sendTextMessage");
        if (imMessage != null) {
            NIMClient.getService(MsgService.class).sendMessageReceipt(obj.getSessionId(), obj.peekMessage())
                    .setCallback(
                            new RequestCallback<Void>() {
                                /**
                                 * 成功时回调
                                 *
                                 * @param param 回调参数，根据接口不同会返回不同的类型，可能为null
                                 */
                                @Override
                                public void onSuccess(Void param) {
                                    logBi("target", "sendMessageReceiptSuccess", "reason", "none");
                                    obj.setNotifyEnabled(true);
                                    dispatchToCallbacks(obj);
                                }

                                /**
                                 * 失败时回调
                                 *
                                 * @param code 错误码
                                 */
                                @Override
                                public void onFailed(int code) {
                                    logBi("target", "sendMessageFail", "reason", code);
                                    obj.setNotifyEnabled(false);
                                    dispatchToCallbacks(obj);
                                }

                                /**
                                 * 异常时回调
                                 *
                                 * @param exception exception
                                 */
                                @Override
                                public void onException(Throwable exception) {
                                    logBi("target", "sendMessageException", "reason", IoUtils.serializeThrowable(exception));
                                    obj.setNotifyEnabled(false);
                                    dispatchToCallbacks(obj);
                                }
                            }
                    );
        }
    }

    /**
     * Sends obj's first message, passing obj.isActive() to the SDK.
     */
    public void sendPrivateMessage(final NimTransObj obj) {
        if (isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendPrivateMessage(obj);
                }
            });
            return;
        }
        IMMessage imMessage = obj.getFirstMessage();
        logBi("target", "sendTextMessage");
        if (imMessage != null) {
            NIMClient.getService(MsgService.class).sendMessage(imMessage, obj.isActive())
                    .setCallback(
                            new RequestCallback<Void>() {
                                /**
                                 * 成功时回调
                                 *
                                 * @param param 回调参数，根据接口不同会返回不同的类型，可能为null
                                 */
                                @Override
                                public void onSuccess(Void param) {
                                    logBi("target", "sendPrivateMessageSuccess", "reason", "none");
                                    obj.setNotifyEnabled(true);
                                    dispatchToCallbacks(obj);
                                }

                                /**
                                 * 失败时回调
                                 *
                                 * @param code 错误码
                                 */
                                @Override
                                public void onFailed(int code) {
                                    logBi("target", "sendPrivateMessageFail", "reason", code);
                                    obj.setNotifyEnabled(false);
                                    // On failure the error code is carried back in obj's room-type
                                    // field, attached to each message and saved through
                                    // updateIMMessage, so clients can read it from obj and from
                                    // stored messages.
                                    obj.setRoomType(code);
                                    ArrayList<IMMessage> msgs = obj.getMessages();
                                    if (msgs != null && msgs.size() > 0) {
                                        for (IMMessage message : msgs) {
                                            NimTransObj.attachResultCode(message, code);
                                            NIMClient.getService(MsgService.class).updateIMMessage(message);
                                        }
                                    }
                                    dispatchToCallbacks(obj);
                                }

                                /**
                                 * 异常时回调
                                 *
                                 * @param exception exception
                                 */
                                @Override
                                public void onException(Throwable exception) {
                                    logBi("target", "sendPrivateMessageException", "reason", IoUtils.serializeThrowable(exception));
                                    obj.setNotifyEnabled(false);
                                    dispatchToCallbacks(obj);
                                }
                            }
                    );
        }
    }

    /**
     * Wraps the single queried contact in a list, and dispatches with the flag set to true even
     * when the query found no contact.
     */
    public void queryRecentContact2(final NimTransObj obj) {
        RecentContact contact = NIMClient.getService(MsgService.class).queryRecentContact(obj.getSessionId(), obj.getSessionType());
        ArrayList<RecentContact> contacts = new ArrayList<>();
        contacts.add(contact);
        obj.setRecentContacts(contacts);
        obj.setNotifyEnabled(true);
        dispatchToCallbacks(obj);
    }

    /**
     * Registers a client and asks for a login with type as the login app type.
     */
    void addCallbackAndLogin(final int type, int appType, INimCallback callback) {
        addCallback(type, true, appType, callback);
    }

    void addCallback(final int loginType, final boolean needLogin, final int appType, final INimCallback callback) {
        if (isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    addCallback(loginType, needLogin, appType, callback);
                }
            });
            return;
        }
        // Replaces any client already registered under appType.
        callbacks.put(appType, callback);
        logBi("step", "nm_addCallback", "needlogin", callbacks.size() > 0);
        // 是否要在增加引用计数的时候登录？
        if (needLogin && callbacks.size() > 0) {
            loginNim(null, loginType);
        }
    }

    /**
     * Runs on the caller's thread. Removing the last client logs the SDK out, through logout4's
     * own hop to the main thread.
     */
    void removeCallback(int appType) {
        callbacks.remove(appType);
        logBi("step", "nm_rmCallback", "needlogout", callbacks.size() <= 0);
        if (callbacks.size() <= 0) {
            logout4();
        }
    }

    /**
     * Returns true only when the SDK is logged in, a token is held, and that token no longer
     * matches the current session user and appType; in that case it also logs out. Callers treat
     * true as "logged out, start over".
     */
    private boolean checkTokenValid(int appType) {
        if (NIMClient.getStatus() == StatusCode.LOGINED && token != null) {
            if (!token.tokenValid(ServiceFacade.getService(ISession.class).getStrUserId(), appType)) {
                Logger3.log("nimTag", "user has been changed when logined. so we logout.");
                logout4();
                return true;
            }
        }
        return false;
    }


    /**
     * Gets a standalone chat-room token for roomId, moving to the main thread first with a 100 ms
     * delayed re-post.
     */
    private void checkAloneToken(final ActionCallback callback, final int appType, final String roomId) {
        Logger3.log("nimTag", "call checkToken with alone model ");

        // A throwable is created only to record the caller's stack trace in the BI log.
        logBi("target", "checkToken-withalone", "stacktrace", IoUtils.serializeThrowable(new Throwable()));

        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAloneToken(callback, appType, roomId);
                }
            }, 100);
            return;
        }

        // An IM login or IM mode has to be ended first, so it logs out and polls again every 100
        // ms until the SDK reports neither.
        if (NIMClient.getStatus() == StatusCode.LOGINED || NIMClient.getMode() == ModeCode.IM) {
            // 在IM mode 中使用独立聊天室，必须先登出原有的IM。
            Logger3.log("nimTag", "change login im model to stand along model. so we logout.");
            logBi("target", "change-im-model");
            logout4();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAloneToken(callback, appType, roomId);
                }
            }, 100);
            return;
        }


        if (aloneTokenTask == null) {
            aloneTokenTask = new AloneTokenTask(appType);
        }
        // The room id is set on the shared task before any post, so a fetch that is already
        // running can pick up the latest room when it builds its request.
        aloneTokenTask.setRoomId(roomId);
        if (callback != null) {
            aloneTokenTask.addCallback(callback);
        }
        if (!aloneTokenTask.isRunning()) {
            loginHandler.post(aloneTokenTask);
        }
    }

    /**
     * Removes roomId from the entered stack and tells the SDK to leave; the stack is updated
     * before any SDK result is known.
     */
    void exitRoom(final String roomId) {
        Logger3.log("nimTag", "exit Room. roomId = " + roomId);
        if (isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    exitRoom(roomId);
                }
            });
            return;
        }

        logBi("step", "nm_exitChatroom");

        enteredRooms.remove(roomId);
        currentRoomTrans = null;
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
    }


    void enterRoom(final NimTransObj trans) {
        // Assigned before the thread hop, so the field holds the latest request even while the
        // main-thread re-post is pending.
        currentRoomTrans = trans;
        if (isMainThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    enterRoom(trans);
                }
            });
            return;
        }
        // A null request is answered with a fresh, failed NimTransObj on request code 2, so
        // clients still get an enter-room result.
        if (trans == null) {
            logBi("step", "invalid param when enteringRoom. obj == null");
            NimTransObj obj = new NimTransObj();
            obj.setNotifyEnabled(false);
            obj.setRequestCode(2);
            dispatchToCallbacks(obj);
            return;
        }


        logBi("step", "nm_enterRoom", "loginStatus", NIMClient.getStatus().getValue(), "roomId", trans.getSessionId());

        // High-priority cacheable rooms enter directly with data from extras. High-priority
        // non-cacheable rooms first fetch a standalone token. Other rooms need a valid IM login
        // and log in first when they lack one.
        if (trans.isHighPriority()) {
            if (trans.isCacheable()) {
                prepareEnterRoom(trans);
            } else {
                checkAloneToken(new AloneEnterRoomCallback(this, trans), trans.getMode(), trans.getSessionId());
            }
        } else {
            // checkTokenValid is evaluated only when the SDK reports logged in; if it logs out for
            // a user change, the login callback path handles re-entry.
            if ((NIMClient.getStatus() != StatusCode.LOGINED || checkTokenValid(trans.getMode()))) {
                logBi("step", "loginBeforeEntering", "loginStatus", NIMClient.getStatus().getValue());
                loginNim(new LoginEnterRoomCallback(this, trans), trans.getMode());
            } else {
                prepareEnterRoom(trans);
            }
        }
    }

    /**
     * Builds EnterChatRoomData from obj's extras, which must be non-null here, and starts entry.
     * Ordinary rooms get 5 retries and high-priority rooms none.
     */
    final void prepareEnterRoom(NimTransObj obj) {
        EnterChatRoomData enterChatRoomData = new EnterChatRoomData(obj.getSessionId());
        Map<String, Object> map = obj.getExtras();
        String nick = ConvertUtils.obj2String(map.get("nickName"));
        String avatar = ConvertUtils.obj2String(map.get("avatar"));

        // Persistent entries carry nick and avatar, with null turned into an empty string; only
        // persistent entries that are not high priority also send the whole extras map as
        // extension and notify extension.
        if (obj.isPersistent()) {
            enterChatRoomData.setNick(nick == null ? "" : nick);
            enterChatRoomData.setAvatar(avatar == null ? "" : avatar);
            if (!obj.isHighPriority()) {
                enterChatRoomData.setExtension(map);
                enterChatRoomData.setNotifyExtension(map);
            }
        } else {
            enterChatRoomData.setNick("");
        }

        // High-priority rooms enter in independent mode, using the app key from extras. Cacheable
        // ones take account and token from extras; the others take them from the shared token, or
        // empty strings when there is none.
        if (obj.isHighPriority()) {
            enterChatRoomData.setAppKey(ConvertUtils.obj2String(map.get("appKey")));

            if (obj.isCacheable()) {
                enterChatRoomData.setNick(nick == null ? "" : nick);
                enterChatRoomData.setAvatar(avatar == null ? "" : avatar);
            }
            String tempA = ConvertUtils.obj2String(map.get("__account_20220421__"));
            String tempT = ConvertUtils.obj2String(map.get("__token_20220421__"));
            enterChatRoomData.setIndependentMode(new ChatRoomIndependentCallback() {
                @Override
                public List<String> getChatRoomLinkAddresses(String appKey, String roomId) {
                    // The SDK calls this for link addresses. Cacheable rooms fetch the addresses
                    // over the network and get null when that fails. The others use the shared
                    // token's addresses on the first request, and on later requests fetch a new
                    // token for the room.
                    if (obj.isCacheable()) {
                        AloneChatRoomAddress result = NimNetworkUtils.fetchAloneChatRoomAddress(obj);
                        return result == null ? null : result.getAddr();
                    } else {
                        if (!token.isReadAddr()) {
                            token.setReadAddr(true);
                            return token.getAddr();
                        } else {
                            Map<String, String> stringForAloneMode = new HashMap<>();
                            stringForAloneMode.put("bizTag", MiddleToken.getBizType(obj.getMode()));
                            stringForAloneMode.put("roomId", obj.getSessionId());
                            stringForAloneMode.put("appType", "" + obj.getMode());
                            MiddleToken newToken = NimNetworkUtils.fetchTokenAndChatRoom(stringForAloneMode, obj.getMode());

                            // When the refetch returns nothing, the old token's addresses are
                            // reused; the new token is not stored in the shared field.
                            if (newToken == null) {
                                newToken = token;
                            }
                            return newToken.getAddr();
                        }
                    }
                }
            }, !obj.isCacheable() ? getAccountId() : tempA, !obj.isCacheable() ? getToken() : tempT);

        }

        enterChatRoom(obj, enterChatRoomData, obj.isHighPriority() ? 0 : 5);
    }

    /**
     * Aborts any earlier entry attempt and starts a new one, handing retryCount to the callback so
     * failures can schedule more attempts.
     */
    final void enterChatRoom(final NimTransObj obj, final EnterChatRoomData data, final int retryCount) {
        if (enterRoomFuture != null) {
            enterRoomFuture.abort();
        }
        enterRoomFuture = NIMClient.getService(ChatRoomService.class)
                .enterChatRoomEx(data, 5);

        logBi("step", "realEnterChatroom", "roomId", data.getRoomId());

        enterRoomFuture.setCallback(new EnterRoomCallback(this, obj, data, retryCount));
    }

    /**
     * Handles the result of one entry attempt. On success it records the room and loads recent
     * history; on failure it schedules a retry or reports request code 2 with the flag false.
     */
    private static class EnterRoomCallback implements RequestCallback<EnterChatRoomResultData> {


        final NimManager manager;
        final NimTransObj obj;
        final EnterChatRoomData data;
        final int retryCount;

        EnterRoomCallback(NimManager manager, NimTransObj obj, EnterChatRoomData data, int retryCount) {
            this.manager = manager;
            this.obj = obj;
            this.data = data;
            this.retryCount = retryCount;
        }

        @Override
        public void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
            manager.logBi("step", "enterChatroomSuccess", "roomId", enterChatRoomResultData.getRoomId());
            // The room id returned by the SDK is pushed, so entering the same room again leaves
            // duplicate entries in the stack.
            manager.enteredRooms.push(enterChatRoomResultData.getRoomId());

            Boolean historyDisabled = obj.getExtra("__history_disable_20220421__", Boolean.class, Boolean.FALSE);

            // History is pulled only when obj is enabled and the history-disable extra is not
            // true; otherwise clients get an empty message list right away.
            if (obj.isEnabled() && (historyDisabled == null || !historyDisabled.booleanValue())) {
                MsgTypeEnum[] msgIdTypes = obj.getMsgTypes();
                if (msgIdTypes == null) {
                    msgIdTypes = new MsgTypeEnum[]{MsgTypeEnum.text};
                }
                // Defaults to 20 messages, or the params_message_count extra when it is an
                // Integer; a value of any other type also falls back to 20.
                int count = 20;
                Map<String, Object> map = obj.getExtras();
                if (map != null) {
                    Object o = map.get("params_message_count");
                    count = o instanceof Integer ? (int) o : 20;
                }

                // Asks for messages older than now, of the requested types or just text by
                // default; EnterRoomHistoryCallback then filters them and dispatches.
                NIMClient.getService(ChatRoomService.class).pullMessageHistoryExType(
                        obj.getSessionId(),
                        System.currentTimeMillis(),
                        count,
                        QueryDirectionEnum.QUERY_OLD,
                        msgIdTypes)
                        .setCallback(new EnterRoomHistoryCallback(this));
            } else {
                obj.setNotifyEnabled(true);
                obj.setRequestCode(2);
                ArrayList<IMMessage> msgs = new ArrayList<>();
                obj.setMessages(msgs);
                manager.dispatchToCallbacks(obj);
            }
        }

        /**
         * The SDK error code is returned to clients in obj's room-type field once retries are
         * spent.
         */
        @Override
        public void onFailed(int i) {
            manager.logBi("step", "enterChatroomFail", "roomId", obj.getSessionId(), "reason", i);
            if (hasRetry(obj.getSessionId())) {
                retryEnterRoom(obj, data, retryCount - 1);
            } else {
                obj.setNotifyEnabled(false);
                obj.setRoomType(i);
                obj.setRequestCode(2);
                manager.dispatchToCallbacks(obj);
            }
        }

        /**
         * When retries are spent, the exception message goes back in obj's session name.
         */
        @Override
        public void onException(Throwable throwable) {
            manager.logBi("target", "enterChatroomException", "roomId", obj.getSessionId(), "reason", IoUtils.serializeThrowable(throwable));

            if (hasRetry(obj.getSessionId())) {
                retryEnterRoom(obj, data, retryCount - 1);
            } else {
                obj.setNotifyEnabled(false);
                obj.setSessionName(throwable.getMessage());
                obj.setRequestCode(2);
                manager.dispatchToCallbacks(obj);
            }
        }

        /**
         * The room id is not used; only the remaining count decides.
         */
        private boolean hasRetry(String roomId) {
            return retryCount > 0;
        }

        /**
         * The retry runs 500 ms later on the login thread. It is passed retryCount already lowered
         * by one, and RetryEnterRoomTask lowers it once more.
         */
        private void retryEnterRoom(NimTransObj obj, EnterChatRoomData data, int retryCount) {
            manager.loginHandler.postDelayed(new RetryEnterRoomTask(this, obj, retryCount, data), 500L);
        }

        private static class RetryEnterRoomTask implements Runnable {

            final EnterRoomCallback parent;

            final NimTransObj obj;
            final int retryCount;
            final EnterChatRoomData data;

            RetryEnterRoomTask(EnterRoomCallback parent, NimTransObj obj, int retryCount, EnterChatRoomData data) {
                this.parent = parent;
                this.obj = obj;
                this.retryCount = retryCount;
                this.data = data;
            }

            @Override
            public void run() {
                parent.manager.logBi("step", "retryEnterChatroom", "roomId", obj.getSessionId(), "retryCount", retryCount);
                // With the extra decrement, an initial count of 5 enters again with 3, then 1,
                // then -1, so there are at most three retries and four attempts before failure is
                // reported.
                parent.manager.enterChatRoom(obj, data, retryCount - 1);
            }
        }

        /**
         * Turns the history pull into the final enter-room dispatch with request code 2. Every
         * outcome reports the flag as true, because the room itself was entered.
         */
        private static class EnterRoomHistoryCallback implements RequestCallback<List<ChatRoomMessage>> {

            final EnterRoomCallback parent;

            EnterRoomHistoryCallback(EnterRoomCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(List<ChatRoomMessage> list) {
                parent.obj.setNotifyEnabled(true);
                parent.obj.setRequestCode(2);
                ArrayList<IMMessage> msgs = new ArrayList<>();
                long startTime = 0;
                // The params_start_time extra must be a boxed Long for the cast; 0 or an absent
                // key keeps messages of any time.
                if (parent.obj.getExtras() != null && parent.obj.getExtras().containsKey("params_start_time")) {
                    Object l = parent.obj.getExtras().get("params_start_time");
                    startTime = (long) l;
                }
                MsgTypeEnum[] typeIdsParam = parent.obj.getMsgTypes();
                // The filter's default types are text, image and custom, which can be more than
                // the pull asked for; types passed in obj are used for both.
                List<MsgTypeEnum> typeIds = Arrays.asList(typeIdsParam != null ? typeIdsParam : new MsgTypeEnum[]{MsgTypeEnum.text, MsgTypeEnum.image, MsgTypeEnum.custom});
                // Walks the list from the end, so clients receive the messages in the reverse of
                // the SDK's order.
                for (int i = list.size() - 1; i >= 0; i--) {
                    IMMessage msg = list.get(i);
                    if (typeIds.contains(msg.getMsgType())) {
                        if (startTime == 0 || startTime <= msg.getTime()) {
                            msgs.add(msg);
                        }
                    }
                }
                parent.obj.setMessages(msgs);
                parent.manager.dispatchToCallbacks(parent.obj);
            }

            /**
             * On failure, obj goes out with whatever messages it already carried.
             */
            @Override
            public void onFailed(int i) {
                parent.obj.setNotifyEnabled(true);
                parent.obj.setRequestCode(2);
                parent.manager.dispatchToCallbacks(parent.obj);
            }

            @Override
            public void onException(Throwable throwable) {
                parent.obj.setNotifyEnabled(true);
                parent.obj.setRequestCode(2);
                parent.manager.dispatchToCallbacks(parent.obj);
            }
        }
    }

    /**
     * Continues an ordinary room entry after loginNim reports its result.
     */
    private static class LoginEnterRoomCallback implements ActionCallback {

        final NimManager manager;
        final NimTransObj obj;

        LoginEnterRoomCallback(NimManager manager, NimTransObj obj) {
            this.manager = manager;
            this.obj = obj;
        }

        @Override
        public void onResult(boolean success) {
            // A failed login is reported as an enter-room failure with the session id blanked.
            if (!success) {
                // 登录失败了
                NimTransObj transObj = obj;
                transObj.setSessionId("");
                transObj.setRequestCode(2);
                transObj.setNotifyEnabled(false);
                manager.dispatchToCallbacks(transObj);
            } else {
                // After a success, the user check and entry are moved to the main thread when
                // needed; when checkTokenValid logs out, this callback stops without dispatching
                // anything.
                if (manager.isMainThread()) {
                    manager.mainHandler.post(
                            new Runnable() {
                                @Override
                                public void run() {

                                    if (manager.checkTokenValid(obj.getMode())) {
                                        return;
                                    }

                                    manager.prepareEnterRoom(obj);
                                }
                            });
                } else {
                    if (manager.checkTokenValid(obj.getMode())) {
                        return;
                    }

                    manager.prepareEnterRoom(obj);
                }
            }
        }
    }


    /**
     * Continues a high-priority non-cacheable entry after the standalone token fetch, running
     * prepareEnterRoom on the login thread that finished that fetch.
     */
    private static class AloneEnterRoomCallback implements ActionCallback {

        final NimManager manager;
        final NimTransObj obj;

        AloneEnterRoomCallback(NimManager manager, NimTransObj obj) {
            this.manager = manager;
            this.obj = obj;
        }

        @Override
        public void onResult(boolean success) {
            if (success) {
                manager.prepareEnterRoom(obj);
            } else {
                NimTransObj transObj = obj;
                transObj.setSessionId("");
                transObj.setRequestCode(2);
                transObj.setNotifyEnabled(false);
                manager.dispatchToCallbacks(transObj);
            }

        }
    }

    /**
     * Every enter-room result (request code 2) is also logged as an imstatus JSON event with room
     * id, status and any non-empty string extras. The result then goes to each registered client.
     */
    public void dispatchToCallbacks(NimTransObj result) {
        if (result.getRequestCode() == 2) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("roomid", result.getSessionId());
            jsonObject.put("status", result.isNotifyEnabled() ? "success" : "failed");
            Map<String, String> map = result.getStringExtras();
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {

                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                }
            }

            logJson("imstatus", jsonObject);
        }


        // Any exception from a client, not only RemoteException, is caught and logged with its
        // app-type key, so one failing client does not stop delivery to the rest.
        for (Integer key : callbacks.keySet()) {
            INimCallback callback = callbacks.get(key);
            try {
                callback.onReceive(result);
            } catch (Exception e) {
                e.printStackTrace();
                logBi("step", "callbackException", "pid", "" + key, "reason", IoUtils.serializeThrowable(e));
            }
        }
    }

    /**
     * Cancels any pending timeout before posting a new one, so at most one 20 s (1000 × 20 ms)
     * timeout is pending on the login thread.
     */
    private void setLoginTimeout(boolean enable) {
        logBi("setLoginTimeout", enable);
        loginHandler.removeCallbacks(loginTimeoutTask);
        if (enable) {
            loginHandler.postDelayed(loginTimeoutTask, 1000 * 20);
        }
}

}
