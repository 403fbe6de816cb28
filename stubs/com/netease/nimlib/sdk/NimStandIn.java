// Stand-in for the IM SDK's client and its IM server (com.netease.nimlib.sdk): keeps the login, the messages of every
// session, the session list with unread counts, pinned sessions, teams and chat rooms in memory, and tells the
// observers that the services register. The SDK's service classes (MsgService, AuthService, ChatRoomService,
// TeamService and their observers) all work through the one instance that get() returns.
//
// Hooks for the replacement of the app's servers:
//  - setServer(Server) installs the answers only the IM server can give (is this token valid, is this message
//    accepted, may this user enter that room). Without one the stand-in accepts any non-empty account and token and
//    every send.
//  - receive(...) delivers a message another user sent (to a P2P or team session, or to an entered chat room),
//    receiveNotification(...) a custom notification, receiveReceipt(...) a read receipt, revoked(...) a message the
//    other side took back, addTeamMembers(...) members who joined a team. parseAttachment(...) turns a custom message's
//    JSON payload into an attachment with the parser the app registered.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.auth.model.DatabaseStatus;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.RevokeType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NimStandIn {
    /** Result codes of the stand-in: 200 is success. */
    public static final int OK = 200;
    public static final int NOT_LOGGED_IN = 1000;
    public static final int BAD_REQUEST = 414;
    public static final int NOT_FOUND = 404;
    public static final int NO_LINK = 415;

    /** The answers that only the IM server can give. */
    public interface Server {
        /** OK accepts the login, any other code refuses it. */
        int login(LoginInfo info);

        /** OK when the server takes the message (P2P, team or chat room), any other code fails the send. */
        int send(IMMessage message);

        /** OK when the user may enter the room. */
        int enterChatRoom(EnterChatRoomData data);
    }

    private static final NimStandIn INSTANCE = new NimStandIn();

    public static NimStandIn get() {
        return INSTANCE;
    }

    public static void setServer(Server server) {
        INSTANCE.server = server;
    }

    private final Object lock = new Object();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Handler main;
    private volatile Server server;
    private volatile boolean initialized;
    private volatile StatusCode status = StatusCode.UNLOGIN;
    private volatile ModeCode mode = ModeCode.INIT;
    private volatile String account;
    private SDKOptions options;
    private MsgAttachmentParser attachmentParser;
    private long nextServerId = 1;
    private int nextTeamId = 1;

    /** Messages per session key, in time order. */
    private final Map<String, List<IMMessage>> history = new HashMap<>();
    private final Map<String, RecentContact> recents = new LinkedHashMap<>();
    private final Map<String, StickTopSessionInfo> stickTop = new LinkedHashMap<>();
    private final Map<String, Team> teams = new HashMap<>();
    private final Map<String, List<TeamMember>> teamMembers = new HashMap<>();
    private final Set<String> enteredRooms = new LinkedHashSet<>();
    private final Map<String, List<ChatRoomMessage>> roomHistory = new HashMap<>();

    public final Observers<StatusCode> onlineStatus = new Observers<>();
    public final Observers<LoginSyncStatus> loginSync = new Observers<>();
    public final Observers<DatabaseStatus> database = new Observers<>();
    public final Observers<Boolean> initComplete = new Observers<>();
    public final Observers<List<IMMessage>> receiveMessage = new Observers<>();
    public final Observers<IMMessage> msgStatus = new Observers<>();
    public final Observers<List<RecentContact>> recentContact = new Observers<>();
    public final Observers<CustomNotification> customNotification = new Observers<>();
    public final Observers<RevokeMsgNotification> revokeMessage = new Observers<>();
    public final Observers<AttachmentProgress> attachmentProgress = new Observers<>();
    public final Observers<List<MessageReceipt>> messageReceipt = new Observers<>();
    public final Observers<List<ChatRoomMessage>> roomMessage = new Observers<>();
    public final Observers<ChatRoomStatusChangeData> roomStatus = new Observers<>();
    public final Observers<List<TeamMember>> memberUpdate = new Observers<>();

    private NimStandIn() {
    }

    private Handler main() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    /** Observers of one event; events reach them on the main thread, as the SDK delivers them. */
    public final class Observers<T> {
        private final List<Observer<T>> list = new CopyOnWriteArrayList<>();

        public void set(Observer<T> observer, boolean register) {
            if (observer == null) {
                return;
            }
            if (register) {
                if (!list.contains(observer)) {
                    list.add(observer);
                }
            } else {
                list.remove(observer);
            }
        }

        void post(T event) {
            for (Observer<T> observer : list) {
                postTo(observer, event);
            }
        }

        public void postTo(Observer<T> observer, T event) {
            main().post(() -> {
                if (list.contains(observer)) {
                    observer.onEvent(event);
                }
            });
        }
    }

    /** A call whose result reaches its callback on the main thread. */
    static final class Call<T> implements AbortableFuture<T> {
        private RequestCallback<T> callback;
        private boolean done;
        private volatile boolean aborted;
        private T value;
        private int code = OK;

        @Override
        public void setCallback(RequestCallback<T> callback) {
            synchronized (this) {
                this.callback = callback;
                if (!done) {
                    return;
                }
            }
            deliver();
        }

        @Override
        public boolean abort() {
            synchronized (this) {
                if (done) {
                    return false;
                }
                aborted = true;
                return true;
            }
        }

        Call<T> finish(int code, T value) {
            synchronized (this) {
                if (done || aborted) {
                    return this;
                }
                this.done = true;
                this.code = code;
                this.value = value;
                if (callback == null) {
                    return this;
                }
            }
            deliver();
            return this;
        }

        private void deliver() {
            final RequestCallback<T> cb;
            synchronized (this) {
                cb = callback;
                callback = null;
            }
            if (cb == null) {
                return;
            }
            INSTANCE.main().post(() -> {
                if (code == OK) {
                    cb.onSuccess(value);
                } else {
                    cb.onFailed(code);
                }
            });
        }
    }

    static <T> Call<T> done(T value) {
        return new Call<T>().finish(OK, value);
    }

    static <T> Call<T> failed(int code) {
        return new Call<T>().finish(code, null);
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "|" + sessionId;
    }

    // ---- client and login ----

    public void config(Context context, LoginInfo info, SDKOptions options) {
        this.options = options;
        if (info != null) {
            login(info);
        }
    }

    public void init() {
        initialized = true;
        initComplete.post(Boolean.TRUE);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public StatusCode getStatus() {
        return status;
    }

    public ModeCode getMode() {
        return mode;
    }

    public String getAccount() {
        return account;
    }

    private void setStatus(StatusCode code) {
        status = code;
        onlineStatus.post(code);
    }

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        Call<LoginInfo> call = new Call<>();
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return call.finish(BAD_REQUEST, null);
        }
        setStatus(StatusCode.LOGINING);
        worker.execute(() -> {
            Server s = server;
            int code = s == null ? OK : s.login(info);
            if (call.aborted) {
                setStatus(StatusCode.UNLOGIN);
                return;
            }
            if (code != OK) {
                setStatus(StatusCode.PWD_ERROR);
                call.finish(code, null);
                return;
            }
            account = info.getAccount();
            mode = ModeCode.IM;
            database.post(new DatabaseStatus(true, account));
            setStatus(StatusCode.SYNCING);
            loginSync.post(LoginSyncStatus.BEGIN_SYNC);
            // Both sync events go out back to back and nothing is fetched between them, so an
            // observer waiting for SYNC_COMPLETED gets it right after login; the SDK only reports
            // completion after it has synced data from the IM server.
            setStatus(StatusCode.LOGINED);
            loginSync.post(LoginSyncStatus.SYNC_COMPLETED);
            call.finish(OK, info);
        });
        return call;
    }

    public void logout() {
        synchronized (lock) {
            enteredRooms.clear();
        }
        if (account != null) {
            database.post(new DatabaseStatus(false, account));
        }
        account = null;
        mode = ModeCode.INIT;
        setStatus(StatusCode.UNLOGIN);
    }

    private boolean loggedIn() {
        return status == StatusCode.LOGINED;
    }

    // ---- messages ----

    public void registerAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    /** The attachment that the app's registered parser makes of a custom message's JSON payload. */
    public MsgAttachment parseAttachment(String attach) {
        MsgAttachmentParser parser = attachmentParser;
        return parser == null ? null : parser.parse(attach);
    }

    private void store(IMMessage message) {
        List<IMMessage> list = history.get(key(message.getSessionId(), message.getSessionType()));
        if (list == null) {
            list = new ArrayList<>();
            history.put(key(message.getSessionId(), message.getSessionType()), list);
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(message)) {
                list.set(i, message);
                return;
            }
        }
        int at = list.size();
        while (at > 0 && list.get(at - 1).getTime() > message.getTime()) {
            at--;
        }
        list.add(at, message);
    }

    private List<IMMessage> sessionMessages(String sessionId, SessionTypeEnum type) {
        List<IMMessage> list = history.get(key(sessionId, type));
        return list == null ? Collections.emptyList() : list;
    }

    private IMMessage find(String uuid) {
        for (List<IMMessage> list : history.values()) {
            for (IMMessage m : list) {
                if (m.getUuid().equals(uuid)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** Makes the message the last one of its session's entry; returns the entry. */
    private RecentContact touchRecent(IMMessage message, boolean countUnread) {
        String k = key(message.getSessionId(), message.getSessionType());
        RecentContact contact = recents.get(k);
        if (contact == null) {
            contact = new RecentContact(message.getSessionId(), message.getSessionType());
            recents.put(k, contact);
        }
        if (contact.getRecentMessageId() == null || contact.getTime() <= message.getTime()
                || message.getUuid().equals(contact.getRecentMessageId())) {
            contact.setLastMessage(message);
        }
        if (countUnread && (message.getConfig() == null || message.getConfig().enableUnreadCount)) {
            contact.setUnreadCount(contact.getUnreadCount() + 1);
        }
        return contact;
    }

    private void postRecent(RecentContact contact) {
        ArrayList<RecentContact> changed = new ArrayList<>();
        changed.add(contact);
        recentContact.post(changed);
    }

    public InvocationFuture<Void> send(IMMessage message) {
        RecentContact contact;
        synchronized (lock) {
            message.setFromAccount(account);
            message.setDirect(MsgDirectionEnum.Out);
            if (!loggedIn()) {
                message.setStatus(MsgStatusEnum.fail);
                store(message);
                contact = touchRecent(message, false);
            } else {
                message.setStatus(MsgStatusEnum.sending);
                upload(message);
                store(message);
                contact = touchRecent(message, false);
            }
        }
        msgStatus.post(message);
        postRecent(contact);
        if (!loggedIn()) {
            return failed(NOT_LOGGED_IN);
        }
        Call<Void> call = new Call<>();
        worker.execute(() -> {
            Server s = server;
            int code = s == null ? OK : s.send(message);
            RecentContact updated;
            synchronized (lock) {
                if (code == OK) {
                    // Server ids are counted up from 1 in this process and start again at 1 on the
                    // next launch, whereas the SDK takes the id the IM server assigns.
                    message.setServerId(nextServerId++);
                }
                message.setStatus(code == OK ? MsgStatusEnum.success : MsgStatusEnum.fail);
                updated = touchRecent(message, false);
            }
            msgStatus.post(message);
            postRecent(updated);
            call.finish(code, null);
        });
        return call;
    }

    /** A file is kept where it lies: its url points at the local file unless the app set one. */
    private void upload(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) attachment;
            if (isEmpty(file.getUrl()) && !isEmpty(file.getPath())) {
                file.setUrl(new File(file.getPath()).toURI().toString());
            }
            message.setAttachStatus(AttachStatusEnum.transferred);
        }
    }

    /**
     * Gets a message's file to this device. The stand-in's files have file: urls (see upload); another url is one the
     * app's upload put there, whose file the app's servers hold, so the replacement of those servers must have put it
     * at the attachment's path already.
     */
    public AbortableFuture<Void> download(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (!(attachment instanceof FileAttachment)) {
            return failed(BAD_REQUEST);
        }
        FileAttachment file = (FileAttachment) attachment;
        String url = file.getUrl();
        if (url != null && url.startsWith("file:")) {
            file.setPath(new File(java.net.URI.create(url)).getPath());
        }
        boolean there = file.getPath() != null && new File(file.getPath()).exists();
        message.setAttachStatus(there ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        update(message);
        msgStatus.post(message);
        // Nothing is transferred: the result depends only on whether a file already exists at the
        // attachment's path, where the SDK would fetch the file from its url.
        return there ? done(null) : failed(NOT_FOUND);
    }

    public InvocationFuture<Void> saveToLocal(IMMessage message, boolean notify, long time) {
        RecentContact contact;
        synchronized (lock) {
            if (time > 0) {
                message.setTime(time);
            }
            if (message.getStatus() == MsgStatusEnum.draft) {
                message.setStatus(MsgStatusEnum.success);
            }
            store(message);
            contact = touchRecent(message, false);
        }
        if (notify) {
            ArrayList<IMMessage> list = new ArrayList<>();
            list.add(message);
            receiveMessage.post(list);
        }
        postRecent(contact);
        return done(null);
    }

    /** Puts the changed fields of a message (extensions, status, content) into the store. */
    public void update(IMMessage message) {
        synchronized (lock) {
            if (find(message.getUuid()) != null) {
                store(message);
            }
        }
    }

    public void updateStatus(IMMessage message) {
        update(message);
        msgStatus.post(message);
    }

    public void updateRecent(RecentContact contact) {
        synchronized (lock) {
            recents.put(key(contact.getContactId(), contact.getSessionType()), contact);
        }
        postRecent(contact);
    }

    public void updateRecentByMessage(IMMessage message, boolean notify) {
        RecentContact contact;
        synchronized (lock) {
            contact = touchRecent(message, false);
        }
        if (notify) {
            postRecent(contact);
        }
    }

    public void delete(IMMessage message) {
        synchronized (lock) {
            List<IMMessage> list = history.get(key(message.getSessionId(), message.getSessionType()));
            if (list == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isTheSame(message)) {
                    list.remove(i);
                    break;
                }
            }
            RecentContact contact = recents.get(key(message.getSessionId(), message.getSessionType()));
            if (contact != null && message.getUuid().equals(contact.getRecentMessageId()) && !list.isEmpty()) {
                contact.setLastMessage(list.get(list.size() - 1));
            }
        }
    }

    /**
     * The only checks are that the message is stored, outgoing and sent; there is no call to the
     * server and no time window, unlike the SDK, which refuses to take back a message older than
     * its revoke window.
     */
    public InvocationFuture<Void> revoke(IMMessage message) {
        synchronized (lock) {
            IMMessage stored = find(message.getUuid());
            if (stored == null || stored.getDirect() != MsgDirectionEnum.Out || stored.getStatus() != MsgStatusEnum.success) {
                return failed(NOT_FOUND);
            }
        }
        delete(message);
        return done(null);
    }

    public void clearHistory(String sessionId, SessionTypeEnum type) {
        synchronized (lock) {
            history.remove(key(sessionId, type));
        }
    }

    public List<IMMessage> queryByUuid(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        synchronized (lock) {
            for (String uuid : uuids) {
                IMMessage m = find(uuid);
                if (m != null) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    /**
     * Messages of the anchor's session on one side of it: older ones for QUERY_OLD, newer for QUERY_NEW, the nearest
     * first, at most limit, not past toTime (0: no bound) and of the given types (null: all). The anchor may be a stored
     * message or an empty one that only gives the session and a time; an empty one of time 0 queries from the newest.
     */
    public List<IMMessage> query(IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit,
            MsgTypeEnum[] types) {
        List<IMMessage> result = new ArrayList<>();
        synchronized (lock) {
            List<IMMessage> list = sessionMessages(anchor.getSessionId(), anchor.getSessionType());
            int at = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isTheSame(anchor)) {
                    at = i;
                    break;
                }
            }
            boolean old = direction == QueryDirectionEnum.QUERY_OLD;
            List<MsgTypeEnum> wanted = types == null ? null : Arrays.asList(types);
            int i = at >= 0 ? (old ? at - 1 : at + 1) : (old ? list.size() - 1 : 0);
            while (i >= 0 && i < list.size() && result.size() < limit) {
                IMMessage m = list.get(i);
                i += old ? -1 : 1;
                if (at < 0 && (old ? anchor.getTime() > 0 && m.getTime() > anchor.getTime() : m.getTime() < anchor.getTime())) {
                    continue;
                }
                if (toTime > 0 && (old ? m.getTime() < toTime : m.getTime() > toTime)) {
                    break;
                }
                if (wanted == null || wanted.contains(m.getMsgType())) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    public <T> InvocationFuture<T> answer(T value) {
        return loggedIn() ? done(value) : failed(NOT_LOGGED_IN);
    }

    // ---- session list ----

    public List<RecentContact> recentContacts() {
        List<RecentContact> list;
        synchronized (lock) {
            list = new ArrayList<>(recents.values());
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public RecentContact recentContact(String sessionId, SessionTypeEnum type) {
        synchronized (lock) {
            return recents.get(key(sessionId, type));
        }
    }

    public RecentContact createEmptyRecent(String sessionId, SessionTypeEnum type, long tag, long time) {
        synchronized (lock) {
            RecentContact contact = recents.get(key(sessionId, type));
            if (contact == null) {
                contact = new RecentContact(sessionId, type);
                contact.setTime(time);
                recents.put(key(sessionId, type), contact);
            }
            contact.setTag(tag);
            return contact;
        }
    }

    public void deleteRecent(String sessionId, SessionTypeEnum type) {
        synchronized (lock) {
            recents.remove(key(sessionId, type));
        }
    }

    /** Session ids as the server writes them: "p2p|id", "team|id". */
    public void deleteSessions(String[] sessionIds) {
        for (String id : sessionIds) {
            int bar = id.indexOf('|');
            if (bar < 0) {
                continue;
            }
            String kind = id.substring(0, bar);
            deleteRecent(id.substring(bar + 1), "team".equals(kind) ? SessionTypeEnum.Team : SessionTypeEnum.P2P);
        }
    }

    /** Marks the received messages of a session read and clears its unread count. */
    public void clearUnread(String sessionId, SessionTypeEnum type) {
        RecentContact contact;
        synchronized (lock) {
            for (IMMessage m : sessionMessages(sessionId, type)) {
                if (m.getDirect() == MsgDirectionEnum.In && m.getStatus() == MsgStatusEnum.unread) {
                    m.setStatus(MsgStatusEnum.read);
                }
            }
            contact = recents.get(key(sessionId, type));
            if (contact == null || contact.getUnreadCount() == 0) {
                return;
            }
            contact.setUnreadCount(0);
        }
        postRecent(contact);
    }

    public void clearAllUnread() {
        for (RecentContact contact : recentContacts()) {
            clearUnread(contact.getContactId(), contact.getSessionType());
        }
    }

    public int totalUnread() {
        int total = 0;
        for (RecentContact contact : recentContacts()) {
            total += contact.getUnreadCount();
        }
        return total;
    }

    public StickTopSessionInfo stickTop(String sessionId, SessionTypeEnum type, String ext) {
        synchronized (lock) {
            StickTopSessionInfo info = new StickTopSessionInfo(sessionId, type, ext, System.currentTimeMillis());
            stickTop.put(key(sessionId, type), info);
            return info;
        }
    }

    public void unstickTop(String sessionId, SessionTypeEnum type) {
        synchronized (lock) {
            stickTop.remove(key(sessionId, type));
        }
    }

    public List<StickTopSessionInfo> stickTopSessions() {
        synchronized (lock) {
            return new ArrayList<>(stickTop.values());
        }
    }

    // ---- teams ----

    public InvocationFuture<Team> createTeam(String name, List<String> members) {
        if (!loggedIn()) {
            return failed(NOT_LOGGED_IN);
        }
        Team team;
        ArrayList<TeamMember> joined = new ArrayList<>();
        synchronized (lock) {
            // Team ids are counted up from 1 in this process, and the members are added at once
            // without any server round trip, where the SDK gets the team id from the IM server.
            team = new Team(String.valueOf(nextTeamId++), name, account);
            teams.put(team.getId(), team);
            teamMembers.put(team.getId(), new ArrayList<>());
            joined.add(addMember(team.getId(), account));
            for (String member : members) {
                if (!member.equals(account)) {
                    joined.add(addMember(team.getId(), member));
                }
            }
        }
        memberUpdate.post(joined);
        return done(team);
    }

    private TeamMember addMember(String teamId, String member) {
        TeamMember teamMember = new TeamMember(teamId, member);
        teamMembers.get(teamId).add(teamMember);
        return teamMember;
    }

    /** Members who joined a team, as the IM server announces them. */
    public static void addTeamMembers(String teamId, List<String> accounts) {
        ArrayList<TeamMember> joined = new ArrayList<>();
        synchronized (INSTANCE.lock) {
            if (!INSTANCE.teamMembers.containsKey(teamId)) {
                INSTANCE.teamMembers.put(teamId, new ArrayList<>());
            }
            for (String account : accounts) {
                joined.add(INSTANCE.addMember(teamId, account));
            }
        }
        INSTANCE.memberUpdate.post(joined);
    }

    // ---- chat rooms ----

    public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        Call<EnterChatRoomResultData> call = new Call<>();
        worker.execute(() -> {
            int code = OK;
            if (data.getIndependentCallback() != null) {
                List<String> links = data.getIndependentCallback().getChatRoomLinkAddresses(data.getAppKey(), data.getRoomId());
                if (links == null || links.isEmpty()) {
                    code = NO_LINK;
                }
            } else if (!loggedIn()) {
                code = NOT_LOGGED_IN;
            }
            Server s = server;
            if (code == OK && s != null) {
                code = s.enterChatRoom(data);
            }
            if (code != OK || call.aborted) {
                call.finish(code, null);
                return;
            }
            synchronized (lock) {
                enteredRooms.add(data.getRoomId());
            }
            roomStatus.post(new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.LOGINED));
            call.finish(OK, new EnterChatRoomResultData(data.getRoomId()));
        });
        return call;
    }

    public void exitChatRoom(String roomId) {
        boolean was;
        synchronized (lock) {
            was = enteredRooms.remove(roomId);
        }
        if (was) {
            roomStatus.post(new ChatRoomStatusChangeData(roomId, StatusCode.UNLOGIN));
        }
    }

    public InvocationFuture<Void> sendToRoom(ChatRoomMessage message) {
        synchronized (lock) {
            if (!enteredRooms.contains(message.getSessionId())) {
                message.setStatus(MsgStatusEnum.fail);
                return failed(NOT_LOGGED_IN);
            }
            message.setFromAccount(account);
            message.setDirect(MsgDirectionEnum.Out);
            message.setStatus(MsgStatusEnum.sending);
        }
        Call<Void> call = new Call<>();
        worker.execute(() -> {
            Server s = server;
            int code = s == null ? OK : s.send(message);
            synchronized (lock) {
                message.setStatus(code == OK ? MsgStatusEnum.success : MsgStatusEnum.fail);
                if (code == OK) {
                    roomMessages(message.getSessionId()).add(message);
                }
            }
            call.finish(code, null);
        });
        return call;
    }

    private List<ChatRoomMessage> roomMessages(String roomId) {
        List<ChatRoomMessage> list = roomHistory.get(roomId);
        if (list == null) {
            list = new ArrayList<>();
            roomHistory.put(roomId, list);
        }
        return list;
    }

    /** Room messages from startTime on one side, the nearest first, at most limit, of the given types (null: all). */
    public InvocationFuture<List<ChatRoomMessage>> roomHistory(String roomId, long startTime, int limit,
            QueryDirectionEnum direction, MsgTypeEnum[] types) {
        List<ChatRoomMessage> result = new ArrayList<>();
        synchronized (lock) {
            if (!enteredRooms.contains(roomId)) {
                return failed(NOT_LOGGED_IN);
            }
            List<ChatRoomMessage> list = roomMessages(roomId);
            List<MsgTypeEnum> wanted = types == null ? null : Arrays.asList(types);
            boolean old = direction == QueryDirectionEnum.QUERY_OLD;
            for (int n = 0; n < list.size() && result.size() < limit; n++) {
                ChatRoomMessage m = list.get(old ? list.size() - 1 - n : n);
                boolean inRange = old ? m.getTime() <= startTime : m.getTime() >= startTime;
                if (inRange && (wanted == null || wanted.contains(m.getMsgType()))) {
                    result.add(m);
                }
            }
        }
        return done(result);
    }

    // ---- what the IM server delivers ----

    /**
     * Delivers a message another user sent: a ChatRoomMessage to the room it names (if entered), any other message to its
     * P2P or team session, with its session entry and unread count updated. The message keeps the sender in fromAccount;
     * a P2P message's session is the sender. One the server sent as this device's user arrives as sent, not unread.
     */
    public static void receive(IMMessage message) {
        NimStandIn in = INSTANCE;
        boolean mine = message.getFromAccount() != null && message.getFromAccount().equals(in.account);
        message.setDirect(mine ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
        message.setStatus(mine ? MsgStatusEnum.success : MsgStatusEnum.unread);
        if (message instanceof ChatRoomMessage) {
            synchronized (in.lock) {
                if (!in.enteredRooms.contains(message.getSessionId())) {
                    return;
                }
                message.setStatus(MsgStatusEnum.success);
                in.roomMessages(message.getSessionId()).add((ChatRoomMessage) message);
            }
            ArrayList<ChatRoomMessage> list = new ArrayList<>();
            list.add((ChatRoomMessage) message);
            in.roomMessage.post(list);
            return;
        }
        RecentContact contact;
        synchronized (in.lock) {
            in.store(message);
            contact = in.touchRecent(message, !mine);
        }
        ArrayList<IMMessage> list = new ArrayList<>();
        list.add(message);
        in.receiveMessage.post(list);
        in.postRecent(contact);
    }

    public static void receiveNotification(CustomNotification notification) {
        INSTANCE.customNotification.post(notification);
    }

    /** The other side of a P2P session has read it up to time. */
    public static void receiveReceipt(String sessionId, long time) {
        synchronized (INSTANCE.lock) {
            for (IMMessage m : INSTANCE.sessionMessages(sessionId, SessionTypeEnum.P2P)) {
                if (m.getDirect() == MsgDirectionEnum.Out && m.getTime() <= time) {
                    m.setRemoteRead(true);
                }
            }
        }
        ArrayList<MessageReceipt> list = new ArrayList<>();
        list.add(new MessageReceipt(sessionId, time));
        INSTANCE.messageReceipt.post(list);
    }

    /**
     * The sender took a message back: it leaves the store and the observers hear of it; attach is the note the sender
     * added, or null.
     */
    public static void revoked(String uuid, String revokeAccount, String attach) {
        IMMessage message;
        synchronized (INSTANCE.lock) {
            message = INSTANCE.find(uuid);
        }
        if (message == null) {
            return;
        }
        INSTANCE.delete(message);
        RevokeType type = message.getSessionType() == SessionTypeEnum.Team ? RevokeType.TEAM_DELETE_MSG : RevokeType.P2P_DELETE_MSG;
        INSTANCE.revokeMessage.post(new RevokeMsgNotification(message, revokeAccount, type, attach));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
