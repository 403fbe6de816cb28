// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: all that the server knows, kept in memory for as long as it runs. The routes read and change it
// while holding its lock.
package com.talkhub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Store {
    /** The login cookies: the app sends them back on every call and checks them to tell whether it is logged in. */
    static final String SESSION_COOKIE = "MUSIC_U";
    static final String MIDDLE_COOKIE = "MIDDLE_U";

    /** Account states as the app reads MiddleLoginUser.status. */
    static final int STATUS_NORMAL = 1;
    static final int STATUS_WAIT_INIT = 2;
    static final int STATUS_ANONYMOUS = 3;

    static final int MALE = 1;
    static final int FEMALE = 2;

    /** A user counts as online this long after the last call or heartbeat. */
    static final long ONLINE_WINDOW = 5 * 60_000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> byPhone = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private long nextId = 100001;
    private int nextNo = 1000001;
    final Gorilla gorilla = new Gorilla();
    /** Logins other than by phone: "mail:<address>" or "quick:<deviceId>" to the user id. */
    final Map<String, String> logins = new HashMap<>();
    /** Quick-login tokens not used yet, to the device they were issued for. */
    final Map<String, String> touristTokens = new HashMap<>();
    /** Devices ("device:<id>") and users ("user:<id>") already reminded to bind a phone. */
    final Set<String> pushReminded = new HashSet<>();
    /** Registered push tokens, to the push service type that issued each. */
    final Map<String, String> pushTokens = new HashMap<>();
    /** Phone numbers ("<code>-<number>") reported for suspicious SMS logins, with the count of reports. */
    final Map<String, Integer> smsAntiCheat = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** The IM chat room ids of the rooms that exist. */
    final Set<String> chatRooms = new HashSet<>();
    /** The party rooms by number (PartyRoutes). */
    final Map<Long, PartyRoutes.Room> rooms = new LinkedHashMap<>();
    /** The last audio state (91 started, 92 stopped) each member reported, by "<room number>:<user id>" (PartyPlayerRoutes). */
    final Map<String, Integer> rtcAudioStates = new HashMap<>();
    /** The open voice and video match requests by id (HomeRoutes). */
    final Map<Long, HomeRoutes.Match> matches = new LinkedHashMap<>();
    long nextMatchId = 1;
    /** The one-to-one voice and video calls by channel (VChatRoutes). */
    final Map<String, VChatRoutes.Converse> converses = new LinkedHashMap<>();
    long nextConverseId = 1;
    /** Feedback the users sent: each with the sender's id under "userId". */
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    /** The feed posts in publishing order, by id (FeedRoutes); posts and their comments take ids from one count. */
    final Map<String, FeedRoutes.Post> posts = new LinkedHashMap<>();
    long nextPostId = 1;
    /** Uploaded files by "<bucket>/<key>" (UploadRoutes), and the object each issued upload key id may write. */
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> uploadGrants = new HashMap<>();
    /** The texts of the client logs uploaded (UploadRoutes), by the path they came to: clientlog/upload[/<kind>]. */
    final Map<String, List<String>> clientLogs = new HashMap<>();
    /** The paths of the API calls answered, oldest first (AppServer.served). */
    final List<String> served = new ArrayList<>();
    long nextRoomNo = 10001;
    /** The gossip groups by id (GroupRoutes), and the numbers of the next group and of its IM team. */
    final Map<Long, GroupRoutes.Group> groups = new LinkedHashMap<>();
    long nextGroupId = 1;
    long nextBroadcastId = 1;
    long nextTeamId = 30001;
    /** The families by id, which is their family room's number (FamilyRoutes). */
    final Map<Long, FamilyRoutes.Family> families = new LinkedHashMap<>();
    /** The private rooms by pair of users, "<lower id>:<higher id>" (SecretRoomRoutes). */
    final Map<String, SecretRoomRoutes.Secret> secretRooms = new LinkedHashMap<>();
    /** The apps' custom configs by app key (FrameworkRoutes); "" holds the config of an app that names no key. */
    final Map<String, Map<String, Object>> customConfigs = new LinkedHashMap<>();
    /** The TV wall's messages (HomeRoutes), oldest first. */
    final List<HomeRoutes.WallMessage> tvWall = new ArrayList<>();
    /** The newest app version any client has reported: its code and name. */
    long latestVersionCode;
    String latestVersionName = "";

    /** A P2P message the IM server took, kept for its receiver. */
    static final class Message {
        final String from;
        final String to;
        final String type;
        final String content;
        final long time;

        Message(String from, String to, String type, String content, long time) {
            this.from = from;
            this.to = to;
            this.type = type;
            this.content = content;
            this.time = time;
        }
    }

    /** A recharge order: coins for a price, credited once paid. */
    static final class Order {
        final String id;
        final String userId;
        final String productId;
        final int coins;
        final String price;
        boolean paid;

        Order(String id, String userId, String productId, int coins, String price) {
            this.id = id;
            this.userId = userId;
            this.productId = productId;
            this.coins = coins;
            this.price = price;
        }
    }

    static final class Visit {
        final String visitorId;
        final long time;

        Visit(String visitorId, long time) {
            this.visitorId = visitorId;
            this.time = time;
        }
    }

    static final class User {
        final String id;
        final int userNo;
        final long registerTime;
        int status;
        String phoneCode = "";
        String phone = "";
        String nickname = "";
        String avatarUrl = "";
        String signature = "";
        String language = "";
        String initRegion = "";
        int gender;
        long birthday;
        int height;
        int weight;
        String job = "";
        String education = "";
        String income = "";
        String city = "";
        String province = "";
        String country = "";
        double latitude;
        double longitude;
        boolean hasLocation;
        String rcmdLanguage = "";
        int translateSetting;
        /** Other switches the app sets and reads by name (notice, vibration, blur avatar, ...). */
        final Map<String, String> settings = new LinkedHashMap<>();
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        final List<Visit> visitors = new ArrayList<>();
        /** How many visits the user has already seen in the visitor list. */
        int visitorsSeen;
        long score;
        long coins;
        String imToken;
        /** The room the user is in, null when in none. */
        String roomNo;
        /** The user whose invite code this user bound (MineRoutes), null before binding one. */
        String inviterId;
        /** The mask character the user took, by its key (MineRoutes), null before taking one. */
        String characterKey;
        /** The ban the operators put on the user (AppServer.ban): its reason and its end (ms since the epoch), 0 for none. */
        String banReason = "";
        long bannedUntil;
        long lastActive;
        long lastOffline;
        boolean loggedOut;

        User(String id, int userNo, long now) {
            this.id = id;
            this.userNo = userNo;
            this.registerTime = now;
            this.lastActive = now;
        }

        boolean online() {
            return !loggedOut && System.currentTimeMillis() - lastActive < ONLINE_WINDOW;
        }

        int age() {
            if (birthday <= 0) {
                return 0;
            }
            Calendar born = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            born.setTimeInMillis(birthday);
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                    || now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
            return Math.max(age, 0);
        }

        /** Level from the score: each level needs 100 more points than the one before. */
        int level() {
            int level = 0;
            long need = 100;
            long left = score;
            while (left >= need) {
                left -= need;
                level++;
                need += 100;
            }
            return level;
        }

        /** Adds points to the score; when that raises the level, the IM server tells the user (3014, UserLevelUpMsg). */
        void raiseScore(long points) {
            int was = level();
            score += points;
            if (level() > was) {
                ImServer.push(this, 3014, J.obj("level", level(), "avatarImg", avatarUrl, "timestamp", System.currentTimeMillis()));
            }
        }

        String maskedPhone() {
            if (phone.length() <= 4) {
                return phone;
            }
            return phone.substring(0, Math.min(3, phone.length() - 4)) + "****" + phone.substring(phone.length() - 4);
        }
    }

    static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    User newUser(int status) {
        long now = System.currentTimeMillis();
        User u = new User(String.valueOf(nextId++), nextNo++, now);
        u.status = status;
        u.imToken = token();
        users.put(u.id, u);
        return u;
    }

    User byPhone(String code, String phone) {
        String id = byPhone.get(code + "-" + phone);
        return id == null ? null : users.get(id);
    }

    void bindPhone(User u, String code, String phone) {
        if (!u.phone.isEmpty()) {
            byPhone.remove(u.phoneCode + "-" + u.phone);
        }
        u.phoneCode = code;
        u.phone = phone;
        byPhone.put(code + "-" + phone, u.id);
    }

    void unbindPhone(User u) {
        byPhone.remove(u.phoneCode + "-" + u.phone);
        u.phoneCode = "";
        u.phone = "";
    }

    User get(String id) {
        return id == null ? null : users.get(id);
    }

    /** The user with that id; a call that names an unknown user is refused. */
    User need(String id) {
        User u = get(id);
        if (u == null) {
            throw new Fail(Fail.NOT_FOUND, "no user " + id);
        }
        return u;
    }

    /** Opens a session for the user and returns its token. */
    String login(User u) {
        String t = token();
        sessions.put(t, u.id);
        u.loggedOut = false;
        u.lastActive = System.currentTimeMillis();
        return t;
    }

    void logout(String token) {
        String id = token == null ? null : sessions.remove(token);
        User u = get(id);
        if (u != null && !sessions.containsValue(id)) {
            u.loggedOut = true;
            u.lastOffline = System.currentTimeMillis();
        }
    }

    User sessionUser(String token) {
        return token == null ? null : get(sessions.get(token));
    }

    /** Whether either has blocked the other. */
    boolean blocked(User a, User b) {
        return a.blacklist.contains(b.id) || b.blacklist.contains(a.id);
    }

    boolean nicknameTaken(String nickname, User except) {
        for (User u : users.values()) {
            if (u != except && nickname.equalsIgnoreCase(u.nickname)) {
                return true;
            }
        }
        return false;
    }

    List<User> fansOf(User u) {
        List<User> fans = new ArrayList<>();
        for (User other : users.values()) {
            if (other.following.contains(u.id)) {
                fans.add(other);
            }
        }
        return fans;
    }
}
