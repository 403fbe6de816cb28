// Stands in for the app's servers (stubs/com/talkhub/server is the replacement): the app's own HTTP API, served on
// this machine with the JDK's HTTP server, doing the work on its own state (Store). It answers as the app's code reads
// it: JSON {code, message, data}, code 200 for success, 301 for "log in first", other codes for refusals; a path it
// does not serve gets HTTP 404, as a missing endpoint would. Calls the app sends encrypted (/neapi/..., see Gorilla)
// are opened and answered sealed.
//
// start() binds a free port on 127.0.0.1 and sets the "app.server" setting (a system property) that
// unnamed.DomainConfig reads, so the app's base URL points here; the runner and the tests call it before the app
// starts, and stop() after.
package com.talkhub.server;

import com.netease.lava.nertc.sdk.NERtc;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppServer {
    /** The setting that points the app's hosts at a server: a base such as http://127.0.0.1:8080. */
    public static final String SETTING = "app.server";
    /** The official account's IM id: the one the app counts as official in its test environment. */
    public static final String OFFICIAL_ID = "1812f3edfb84afb0c6bb0913c0532908";

    /** One endpoint: returns the answer's data, or throws Fail to refuse. */
    interface Route {
        Object handle(Call call);
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer http;
    private static ExecutorService executor;
    private static Store store;
    private static int lastPort;

    static {
        ConfigRoutes.register();
        AccountRoutes.register();
        PushRoutes.register();
        ProfileRoutes.register();
        PersonRoutes.register();
        HomeRoutes.register();
        ImServer.register();
        PayRoutes.register();
        PartyRoutes.register();
        PkRoutes.register();
        CpRoutes.register();
        PartyChatRoutes.register();
        PartyRoomRoutes.register();
        PartyMicRoutes.register();
        MicRoutes.register();
        PartyPlayerRoutes.register();
        PartySyncRoutes.register();
        StickerRoutes.register();
        RoomDecorRoutes.register();
        FeedRoutes.register();
        VChatRoutes.register();
        MessageRoutes.register();
        MaskMatchRoutes.register();
        GroupRoutes.register();
        SecretRoomRoutes.register();
        FrameworkRoutes.register();
        UploadRoutes.register();
        MineRoutes.register();
        GameCenterRoutes.register();
        FamilyRoutes.register();
        ShareRoutes.register();
        ChatUpRoutes.register();
    }

    private AppServer() {
    }

    static void on(String path, Route route) {
        ROUTES.put(path, route);
    }

    /**
     * Starts the server with an empty state, if it is not running, and points the setting at it; returns its port. A
     * restart takes the port of the last run again when it is free, so clients built for that run still reach it.
     */
    public static synchronized int start() {
        if (http != null) {
            return http.getAddress().getPort();
        }
        store = new Store();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            try {
                http = HttpServer.create(new InetSocketAddress(loopback, lastPort), 0);
            } catch (IOException busy) {
                http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the app server", e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", AppServer::exchange);
        http.createContext("/s", HttpDns::exchange);
        http.createContext("/d", HttpDns::exchange);
        http.start();
        lastPort = http.getAddress().getPort();
        System.setProperty(SETTING, "http://" + loopback.getHostAddress() + ":" + lastPort);
        NimStandIn.setServer(new ImServer(store));
        return lastPort;
    }

    /** Stops the server, drops its state and clears the setting. */
    public static synchronized void stop() {
        if (http == null) {
            return;
        }
        http.stop(0);
        executor.shutdownNow();
        http = null;
        store = null;
        NimStandIn.setServer(null);
        NERtc.closeChannels();
        System.clearProperty(SETTING);
    }

    /**
     * Marks a recharge order paid and credits its coins, as the store's billing would on a real purchase. Billing
     * cannot be had here, so only a test calls this; returns false for an unknown or already paid order.
     */
    public static boolean payOrder(String orderId) {
        Store s = store();
        if (s == null) {
            return false;
        }
        synchronized (s) {
            Store.Order o = s.orders.get(orderId);
            Store.User u = o == null ? null : s.get(o.userId);
            if (u == null || o.paid) {
                return false;
            }
            o.paid = true;
            u.coins += o.coins;
            return true;
        }
    }

    /**
     * Founds a gossip group led by a known user, as the operators do outside the app (it has no call for it); only a
     * test calls this. Returns the group id and its IM team id.
     */
    public static String[] foundGroup(String leaderId, String name) {
        Store s = store();
        synchronized (s) {
            GroupRoutes.Group g = GroupRoutes.found(s, s.need(leaderId), name);
            return new String[]{String.valueOf(g.id), g.teamId};
        }
    }

    /**
     * Founds a family led by a known user, with its family room, as the operators do outside the app; only a test
     * calls this. open: anyone may join without approval. Returns the family's id (its room's number).
     */
    public static long foundFamily(String leaderId, String name, boolean open) {
        Store s = store();
        synchronized (s) {
            return FamilyRoutes.found(s, s.need(leaderId), name, open).id;
        }
    }

    /**
     * Puts up a broadcast for a group, as the operators do outside the app; only a test calls this. Returns its id.
     */
    public static long putUpBroadcast(String groupId, String name, String title, String url) {
        Store s = store();
        synchronized (s) {
            return GroupRoutes.putUpBroadcast(s, s.groups.get(Long.parseLong(groupId)), name, title, url);
        }
    }

    /**
     * The official account (the IM account the app's test environment names as its official one) sends a user a text,
     * as its operators do outside the app (only a test calls this): a custom message of type "secretaryText" over IM.
     */
    public static void sendOfficial(String userId, String title, String desc) {
        Store s = store();
        synchronized (s) {
            Store.User official = s.users.computeIfAbsent(OFFICIAL_ID, id -> new Store.User(id, 0, System.currentTimeMillis()));
            official.nickname = "Official";
            ImServer.toUser(s, official, s.need(userId), J.write(J.obj("msgType", 143, "content",
                    J.obj("type", "secretaryText", "content", J.write(J.obj("title", title, "desc", desc))))));
        }
    }

    /**
     * The servers send a user a system notice of that type (content: its fields), for an event that the replacement
     * does not run itself: a TV-wall notice, the mic throttle, a private room's time running out, the real-person
     * check. Only a test calls this.
     */
    public static void notifyUser(String userId, int type, Map<String, Object> content) {
        Store s = store();
        synchronized (s) {
            ImServer.push(s.need(userId), type, content);
        }
    }

    /** The servers send a party room's chat room a notice of that type (content: its fields), as for notifyUser. */
    public static void notifyRoom(long roomNo, int type, Map<String, Object> content) {
        Store s = store();
        synchronized (s) {
            ImServer.toRoom(s.rooms.get(roomNo).chatRoomId, type, content);
        }
    }

    /**
     * The content review flags a user's video on a call, as its reviewers do outside the app (they see the call's video,
     * which the RTC stand-in does not carry; only a test calls this): both sides are told over IM (RTC notice 50001)
     * whose video it was and for how many seconds it stays hidden. False for an unknown or ended call.
     */
    public static boolean flagVideo(String channel, String userId, int waitSeconds) {
        Store s = store();
        synchronized (s) {
            VChatRoutes.Converse v = s.converses.get(channel);
            if (v == null || v.state == VChatRoutes.ENDED || !v.joins(userId)) {
                return false;
            }
            for (String id : new String[]{v.callerId, v.calleeId}) {
                ImServer.push(s.need(id), 50001, J.obj("channel", v.channel, "type", v.type, "waitSeconds", waitSeconds,
                        "hitUserId", userId));
            }
            return true;
        }
    }

    /**
     * Bans a user for a reason until a time (ms since the epoch), as the operators do outside the app; only a test
     * calls this. The app reads the ban at gmoyi/user/baned/info/get; the user's other calls are refused until then.
     */
    public static void ban(String userId, String reason, long until) {
        Store s = store();
        synchronized (s) {
            Store.User u = s.need(userId);
            u.banReason = reason;
            u.bannedUntil = until;
        }
    }

    /**
     * Sets one value of an app's custom config (its app key; "" for an app that names none), as the operators do
     * outside the app; only a test calls this. The app reads the configs when it starts (FrameworkRoutes).
     */
    public static void setCustomConfig(String appKey, String key, Object value) {
        Store s = store();
        synchronized (s) {
            s.customConfigs.computeIfAbsent(appKey, k -> new LinkedHashMap<>()).put(key, value);
        }
    }

    /** The group's leader invites a user, by a way the app has no call for; only a test calls this. */
    public static void inviteToGroup(String groupId, String userId) {
        Store s = store();
        synchronized (s) {
            s.groups.get(Long.parseLong(groupId)).invited.add(s.need(userId).id);
        }
    }

    /**
     * A message that another user's own device sends through the IM server (no second device runs here, so only a test
     * calls this); answers the IM server's code. The server delivers it as it does any message.
     */
    public static int sendAs(String userId, IMMessage message) {
        message.setFromAccount(userId);
        return new ImServer(store()).send(message);
    }

    /**
     * The texts of the team messages the IM server keeps for a user from the others in the user's groups, which the
     * user's own device would fetch; no second device runs here, so only a test reads them.
     */
    public static List<String> teamMessagesFor(String userId) {
        Store s = store();
        synchronized (s) {
            return GroupRoutes.received(s, userId);
        }
    }

    /**
     * What a user's device last reported of the app (ConfigRoutes' activation): "active" or "inactive" (gone to the
     * background), null before any report. The operators' statistics would read it; here only a test does.
     */
    public static String lastAppAction(String userId) {
        Store s = store();
        synchronized (s) {
            Store.User u = s.get(userId);
            return u == null ? null : u.settings.get("lastAction");
        }
    }

    /**
     * The texts of the logs the app uploaded to a path (clientlog/upload, .../monitor, .../sysaction), oldest first.
     * The operators' log store would read them; here only a test does.
     */
    public static List<String> clientLogs(String path) {
        Store s = store();
        synchronized (s) {
            return new ArrayList<>(s.clientLogs.getOrDefault(path, new ArrayList<>()));
        }
    }

    /** The paths of the API calls it answered, oldest first, as its access log holds them; only a test reads it. */
    public static List<String> served() {
        Store s = store();
        synchronized (s) {
            return new ArrayList<>(s.served);
        }
    }

    /** The port it listens on, 0 when it is not running. */
    public static synchronized int port() {
        return http == null ? 0 : http.getAddress().getPort();
    }

    /** host:port of the running server, as a link address. */
    static String host() {
        String base = System.getProperty(SETTING, "");
        return base.substring(base.indexOf("//") + 2);
    }

    /** The address of a stored file (an uploaded picture) by its key; a full URL stays as it is. */
    static String resourceUrl(String key) {
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        return System.getProperty(SETTING, "") + "/res/" + key;
    }

    static synchronized Store store() {
        return store;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            Store s = store();
            String raw = ex.getRequestURI().getRawPath();
            if (s != null && "PUT".equals(ex.getRequestMethod())) {
                UploadRoutes.put(ex, s);
                return;
            }
            if (s != null && raw.startsWith("/res/")) {
                UploadRoutes.get(ex, s);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Headers out = ex.getResponseHeaders();
            int version = -1;
            String path;
            if (raw.startsWith("/neapi/")) {
                path = raw.substring("/neapi/".length());
                try {
                    version = Integer.parseInt(ex.getRequestHeaders().getFirst("X-ER").trim());
                } catch (RuntimeException e) {
                    version = -1;
                }
                body = s == null ? null : s.gorilla.open(version, body);
                if (body == null) {
                    // The app takes this status as "the config you sealed with is not ours": it fetches the config
                    // again and retries.
                    out.set("X-USER-STATUS", "777");
                    send(ex, 200, new byte[0]);
                    return;
                }
            } else if (raw.startsWith("/api/")) {
                path = raw.substring("/api/".length());
            } else {
                path = null;
            }
            Route route = path == null ? null : ROUTES.get(path);
            if (route == null || s == null) {
                out.set("Content-Type", "application/json;charset=UTF-8");
                String text = J.write(J.obj("code", 404, "message", "no such api: " + raw));
                System.err.println("AppServer: no such api: " + raw);
                send(ex, 404, text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (s) {
                s.served.add(path);
            }
            Map<String, Object> answer;
            try {
                Call call = new Call(ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"),
                        body, cookies(ex.getRequestHeaders().get("Cookie")), s);
                Object data;
                synchronized (s) {
                    // A banned user's calls are refused while the ban lasts, but for the ban's own, which its notice reads.
                    Store.User caller = call.userOrNull();
                    if (caller != null && caller.bannedUntil > System.currentTimeMillis()
                            && !"gmoyi/user/baned/info/get".equals(path)) {
                        throw new Fail(Fail.BANNED, "banned: " + caller.banReason);
                    }
                    data = route.handle(call);
                }
                answer = J.obj("code", 200, "message", "success", "data", data);
                for (String c : call.setCookies) {
                    out.add("Set-Cookie", c);
                }
            } catch (Fail f) {
                answer = J.obj("code", f.code, "message", f.getMessage(), "data", null);
            }
            out.set("Content-Type", "application/json;charset=UTF-8");
            String text = J.write(answer);
            send(ex, 200, version >= 0 ? s.gorilla.seal(version, text) : text.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, J.write(J.obj("code", 500, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static Map<String, String> cookies(List<String> headers) {
        Map<String, String> m = new HashMap<>();
        if (headers == null) {
            return m;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    m.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
        return m;
    }
}
