// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: what a person page reads besides the profile, the party rooms a user owns, the room the user is
// in and whether on a seat, and the user's album.
package com.talkhub.server;

import java.util.List;
import java.util.Map;

final class PersonRoutes {
    private PersonRoutes() {
    }

    static void register() {
        AppServer.on("gmoyi/room/query", c -> {
            Store.User u = c.target("userId");
            List<Object> rooms = J.list();
            for (PartyRoutes.Room r : c.store.rooms.values()) {
                if (u.id.equals(r.ownerId) && SecretRoomRoutes.of(c.store, r.no) == null) {
                    rooms.add(room(r));
                }
            }
            return J.obj("rooms", rooms);
        });
        AppServer.on("middle/sociallive/room/user/playing/info", c -> {
            Store.User u = c.target("userId");
            PartyRoutes.Room r = null;
            if (u.roomNo != null && !u.roomNo.isEmpty()) {
                try {
                    r = c.store.rooms.get(Long.parseLong(u.roomNo));
                } catch (NumberFormatException ignored) {
                    r = null;
                }
            }
            return J.obj("roomInfo", r == null ? null : room(r), "userOnPos", r != null && r.seatOf(u.id) >= 0,
                    "userDto", null);
        });
        // The store keeps no album photos, so every album is an empty list.
        AppServer.on("middle/album/browse", c -> c.page(J.list()));
    }

    /** A party room as the person page reads it (MyRoom). */
    private static Map<String, Object> room(PartyRoutes.Room r) {
        return J.obj("userId", r.ownerId, "liveRoomNo", r.no, "rtcRoomNo", r.rtcRoomNo,
                "roomType", r.roomType, "onPosType", r.onPosType, "status", 1, "lockType", r.lockType,
                "slogan", r.slogan, "num", r.members.size(), "peopleNumber", r.members.size(), "icon", "",
                "createTime", r.createTime);
    }
}
