// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the voice-channel token a member of a party room joins its RTC channel with, before and after the
// room's RTC supplier changes, and the client's reports of its audio starting (91) or stopping (92).
package com.talkhub.server;

final class PartyPlayerRoutes {
    private PartyPlayerRoutes() {
    }

    static void register() {
        AppServer.on("middle/sociallive/rtc/token/get", PartyPlayerRoutes::token);
        AppServer.on("middle/sociallive/rtc/change/token/get", PartyPlayerRoutes::token);
        AppServer.on("middle/sociallive/rtc/client/callback", c -> {
            Store.User me = c.user();
            PartyRoutes.Room r = member(c, me);
            int type = c.intParam("type", 0);
            if (type != 91 && type != 92) {
                throw new Fail(Fail.BAD_REQUEST, "unknown callback type " + type);
            }
            c.store.rtcAudioStates.put(r.no + ":" + me.id, type);
            return null;
        });
    }

    private static Object token(Call c) {
        Store.User me = c.user();
        PartyRoutes.Room r = member(c, me);
        return J.obj("token", PartyRoutes.rtcToken(r, me), "rtcRoomNo", r.rtcRoomNo,
                "tokenExpire", PartyMicRoutes.TOKEN_EXPIRE, "userNo", String.valueOf(me.userNo), "pos", r.seatOf(me.id));
    }

    /** The room asked for, which the caller must have entered. */
    private static PartyRoutes.Room member(Call c, Store.User me) {
        PartyRoutes.Room r = c.store.rooms.get(c.longParam("liveRoomNo", 0));
        if (r == null) {
            throw new Fail(Fail.NOT_FOUND, "no such room");
        }
        if (!r.members.contains(me.id)) {
            throw new Fail(Fail.FORBIDDEN, "enter the room first");
        }
        return r;
    }
}
