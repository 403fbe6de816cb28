// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: a party room shared to a friend inside the app. The server sends the friend, in the sharer's name,
// the room's share card over IM (a custom message "voiceRoomShareMessage" naming the room), as it does any message;
// a room that is not there, a friend who is not known or one who has blocked the sharer (or is blocked) is refused.
package com.talkhub.server;

final class ShareRoutes {
    private ShareRoutes() {
    }

    static void register() {
        // userId: the friend; liveRoomNo: the room shared.
        AppServer.on("middle/sociallive/playing/share", c -> {
            Store.User me = c.user();
            Store.User to = c.store.need(c.need("userId"));
            long no = c.longParam("liveRoomNo", 0);
            if (c.store.rooms.get(no) == null) {
                throw new Fail(Fail.NOT_FOUND, "no such room");
            }
            if (to == me || c.store.blocked(me, to)) {
                throw new Fail(Fail.FORBIDDEN, "cannot share to this user");
            }
            ImServer.toUser(c.store, me, to, J.write(J.obj("msgType", 143, "content",
                    J.obj("type", "voiceRoomShareMessage", "content", J.write(J.obj("liveRoomNo", String.valueOf(no)))))));
            return J.obj("liveRoomNo", no);
        });
    }
}
