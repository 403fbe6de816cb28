// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: private rooms, a party room (PartyRoutes.Room) that two users share. Either of them creates it
// (room type 30, naming the other); both then find it by asking for their relation to the other, and only the two
// may enter it. A pair that has blocked each other has no private room. Once both sit on mics a private chat starts
// and uses up the pair's chat time, counted at the app's heartbeats; it ends when the time is used up, either leaves
// a mic or the app ends it.
package com.talkhub.server;

import java.util.Map;

final class SecretRoomRoutes {
    /** Room type (RoomInfo.roomType) of a private room, as the app asks for it. */
    static final int ROOM_TYPE = 30;
    /** The free chat time a new pair starts with, in seconds. */
    static final int FREE_CHAT_SECONDS = 180;
    /** PrivacyHeartbeatInfo states: talking, ended. */
    static final int CHAT = 1;
    static final int FINISHED = 3;
    /** Seconds between the app's heartbeats while the two talk. */
    static final int HEARTBEAT_SECONDS = 10;
    /** Room notices of the private chat (the app's chat room messages): time left, chat started, chat ended. */
    private static final int TIME_UPDATE = 119004;
    private static final int CHAT_START = 119005;
    private static final int CHAT_END = 119006;

    /** The private room of two users (Store.secretRooms). */
    static final class Secret {
        final long roomNo;
        final String ownerId;
        final String otherId;
        int chatTimeSeconds = FREE_CHAT_SECONDS;
        /** Whether the two have talked in it yet. */
        boolean chatted;
        /** The private chat going on, or null; how many chats there were; when its time was last counted. */
        String chatId;
        int chats;
        long countedAt;
        /** Whether the pair was told of the time left in this chat; how the last chat was ended. */
        boolean timeLeftTold;
        String endSource;

        Secret(long roomNo, String ownerId, String otherId) {
            this.roomNo = roomNo;
            this.ownerId = ownerId;
            this.otherId = otherId;
        }
    }

    private SecretRoomRoutes() {
    }

    static void register() {
        // The caller's relation to the target: whether they may share a private room, and the room if it exists. Its
        // userId names the other user too: the app opens the room with it as the room's target.
        AppServer.on("gmoyi/room/secret/get", c -> {
            Store.User me = c.user();
            Store.User target = c.store.need(c.need("targetUserId"));
            boolean enable = target != me && !c.store.blocked(me, target);
            Secret s = enable ? c.store.secretRooms.get(pair(me, target)) : null;
            PartyRoutes.Room r = s == null ? null : c.store.rooms.get(s.roomNo);
            return J.obj("secretRoomEnable", enable, "liveRoomNo", s == null ? null : String.valueOf(s.roomNo),
                    "userId", target.id, "targetUserId", target.id, "targetUserAvatar", target.avatarUrl,
                    "chatTimeSeconds", s == null ? FREE_CHAT_SECONDS : s.chatTimeSeconds,
                    "serverTime", System.currentTimeMillis(), "newSecretRoom", s == null || !s.chatted,
                    "chatTimeRewardExists", false, "roomName", r == null ? null : r.slogan,
                    "firstChat", s == null || !s.chatted);
        });
        // The app's heartbeat while the two talk: the time talked is counted; the chat ends once its time is used up.
        AppServer.on("gmoyi/room/secret/heartbeat/send", c -> {
            Secret s = mine(c);
            String chatId = c.need("chatId");
            long now = System.currentTimeMillis();
            if (chatId.equals(s.chatId)) {
                count(s, now);
                if (s.chatTimeSeconds == 0) {
                    end(c.store, s, now);
                }
            }
            return J.obj("chatId", chatId, "state", chatId.equals(s.chatId) ? CHAT : FINISHED,
                    "chatTimeSeconds", s.chatTimeSeconds, "notReceiveCredit", "", "heatBeatSeconds", HEARTBEAT_SECONDS,
                    "endTime", String.valueOf(now + s.chatTimeSeconds * 1000L), "serverTime", String.valueOf(now));
        });
        AppServer.on("gmoyi/room/secret/end", c -> {
            Secret s = mine(c);
            if (c.need("chatId").equals(s.chatId)) {
                s.endSource = c.param("endSource", "");
                end(c.store, s, System.currentTimeMillis());
            }
            return null;
        });
        // Asked when 30 seconds are left: the pair is told of the time left in the chat, once.
        AppServer.on("gmoyi/room/secret/time/left/msg/send", c -> {
            Secret s = mine(c);
            long now = System.currentTimeMillis();
            if (s.chatId != null && !s.timeLeftTold) {
                count(s, now);
                s.timeLeftTold = true;
                ImServer.toRoom(c.store.rooms.get(s.roomNo).chatRoomId, TIME_UPDATE, times(s, now));
            }
            return null;
        });
    }

    /** gmoyi/room/create with room type 30: the private room of the caller and targetUserId, made once per pair. */
    static Object create(Call c, Store.User me) {
        Store.User target = c.store.need(c.need("targetUserId"));
        if (target == me || c.store.blocked(me, target)) {
            throw new Fail(Fail.FORBIDDEN, "no private room with this user");
        }
        Secret s = c.store.secretRooms.get(pair(me, target));
        if (s == null) {
            PartyRoutes.Room r = new PartyRoutes.Room(c.store.nextRoomNo++, me.id, c.param("slogan", me.nickname),
                    System.currentTimeMillis());
            c.store.rooms.put(r.no, r);
            c.store.chatRooms.add(r.chatRoomId);
            s = new Secret(r.no, me.id, target.id);
            c.store.secretRooms.put(pair(me, target), s);
        }
        return J.obj("liveRoomNo", s.roomNo, "upgrade", 0);
    }

    /** The private room with that number, or null for a party room. */
    static Secret of(Store store, long roomNo) {
        for (Secret s : store.secretRooms.values()) {
            if (s.roomNo == roomNo) {
                return s;
            }
        }
        return null;
    }

    /** Whether the user may enter the room: any party room, a private one only its two users. */
    static boolean mayEnter(Store store, PartyRoutes.Room r, Store.User u) {
        Secret s = of(store, r.no);
        return s == null || s.ownerId.equals(u.id) || s.otherId.equals(u.id);
    }

    /** After a seat change in a party room: a private room's chat starts once both sit on mics, and ends when one leaves. */
    static void seatsChanged(Store store, PartyRoutes.Room r) {
        Secret s = of(store, r.no);
        if (s == null) {
            return;
        }
        boolean both = r.seatOf(s.ownerId) >= 0 && r.seatOf(s.otherId) >= 0;
        long now = System.currentTimeMillis();
        if (both && s.chatId == null && s.chatTimeSeconds > 0) {
            s.chatId = r.no + "-" + (++s.chats);
            s.countedAt = now;
            s.timeLeftTold = false;
            Map<String, Object> start = times(s, now);
            start.put("chatId", s.chatId);
            ImServer.toRoom(r.chatRoomId, CHAT_START, start);
        } else if (!both && s.chatId != null) {
            end(store, s, now);
        }
    }

    /** The private room named by liveRoomNo, refused unless the caller is one of its two. */
    private static Secret mine(Call c) {
        Store.User me = c.user();
        Secret s = of(c.store, Long.parseLong(c.need("liveRoomNo")));
        if (s == null || !(s.ownerId.equals(me.id) || s.otherId.equals(me.id))) {
            throw new Fail(Fail.NOT_FOUND, "no private room " + c.param("liveRoomNo"));
        }
        return s;
    }

    /** Takes the whole seconds talked since the last count off the pair's chat time. */
    private static void count(Secret s, long now) {
        long seconds = (now - s.countedAt) / 1000;
        s.chatTimeSeconds = (int) Math.max(0, s.chatTimeSeconds - seconds);
        s.countedAt += seconds * 1000;
    }

    /** Ends the private chat going on and tells the room. */
    private static void end(Store store, Secret s, long now) {
        count(s, now);
        s.chatId = null;
        s.chatted = true;
        ImServer.toRoom(store.rooms.get(s.roomNo).chatRoomId, CHAT_END, times(s, now));
    }

    /** The chat's times as its room notices carry them. */
    private static Map<String, Object> times(Secret s, long now) {
        return J.obj("serverTime", now, "endTime", now + s.chatTimeSeconds * 1000L, "chatTimeSeconds", s.chatTimeSeconds);
    }

    private static String pair(Store.User a, Store.User b) {
        return a.id.compareTo(b.id) < 0 ? a.id + ":" + b.id : b.id + ":" + a.id;
    }
}
