// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: private rooms, a party room (PartyRoutes.Room) that two users share. Either of them creates it
// (room type 30, naming the other); both then find it by asking for their relation to the other, and only the two
// may enter it. A pair that has blocked each other has no private room.
package com.talkhub.server;

final class SecretRoomRoutes {
    /** Room type (RoomInfo.roomType) of a private room, as the app asks for it. */
    static final int ROOM_TYPE = 30;
    /** The free chat time a new pair starts with, in seconds. */
    static final int FREE_CHAT_SECONDS = 180;

    /** The private room of two users (Store.secretRooms). */
    static final class Secret {
        final long roomNo;
        final String ownerId;
        final String otherId;
        int chatTimeSeconds = FREE_CHAT_SECONDS;
        /** Whether the two have talked in it yet. */
        boolean chatted;

        Secret(long roomNo, String ownerId, String otherId) {
            this.roomNo = roomNo;
            this.ownerId = ownerId;
            this.otherId = otherId;
        }
    }

    private SecretRoomRoutes() {
    }

    static void register() {
        // The caller's relation to the target: whether they may share a private room, and the room if it exists.
        AppServer.on("gmoyi/room/secret/get", c -> {
            Store.User me = c.user();
            Store.User target = c.store.need(c.need("targetUserId"));
            boolean enable = target != me && !c.store.blocked(me, target);
            Secret s = enable ? c.store.secretRooms.get(pair(me, target)) : null;
            PartyRoutes.Room r = s == null ? null : c.store.rooms.get(s.roomNo);
            return J.obj("secretRoomEnable", enable, "liveRoomNo", s == null ? null : String.valueOf(s.roomNo),
                    "userId", me.id, "targetUserId", target.id, "targetUserAvatar", target.avatarUrl,
                    "chatTimeSeconds", s == null ? FREE_CHAT_SECONDS : s.chatTimeSeconds,
                    "serverTime", System.currentTimeMillis(), "newSecretRoom", s == null || !s.chatted,
                    "chatTimeRewardExists", false, "roomName", r == null ? null : r.slogan,
                    "firstChat", s == null || !s.chatted);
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

    private static String pair(Store.User a, Store.User b) {
        return a.id.compareTo(b.id) < 0 ? a.id + ":" + b.id : b.id + ":" + a.id;
    }
}
