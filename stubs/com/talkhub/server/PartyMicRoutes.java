// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the owner or an admin of a party room taking a mic themselves. Positions on the wire count from 1 (the app
// subtracts its start position 1); the owner sits on the first, the owner's own, when it is free; an admin on the position asked for when it is free, else on the first free one.
// And the queue of a room that seats by application: every member reads it; the owner or an admin lets a user in it up
// onto the first free mic (actionType 52) or turns them away (53).
package com.talkhub.server;

import java.util.List;

final class PartyMicRoutes {
    /** How long, in seconds, a mic token is valid. */
    static final long TOKEN_EXPIRE = 24 * 3600;

    /** MicOperateMeta.actionType of letting a waiting user up (refusing is 53). */
    static final int ACCEPT = 52;

    private PartyMicRoutes() {
    }

    private static PartyRoutes.Room room(Call c) {
        PartyRoutes.Room r = c.store.rooms.get(c.longParam("liveRoomNo", 0));
        if (r == null) {
            throw new Fail(Fail.NOT_FOUND, "no such room");
        }
        return r;
    }

    static void register() {
        AppServer.on("middle/sociallive/rtc/pos/manager/on", c -> {
            Store.User me = c.user();
            PartyRoutes.Room r = c.store.rooms.get(c.longParam("liveRoomNo", 0));
            if (r == null) {
                throw new Fail(Fail.NOT_FOUND, "no such room");
            }
            boolean owner = r.ownerId.equals(me.id);
            if (!owner && !r.admins.contains(me.id)) {
                throw new Fail(Fail.FORBIDDEN, "only the owner or an admin can take a mic this way");
            }
            if (!r.members.contains(me.id)) {
                throw new Fail(Fail.FORBIDDEN, "enter the room first");
            }
            int seat = r.seatOf(me.id);
            if (seat < 0) {
                int want = owner ? 0 : c.intParam("position", 0) - 1;
                if (want >= 0 && want < PartyRoutes.SEATS && (want > 0 || owner) && r.seats[want] == null) {
                    seat = want;
                } else {
                    for (int i = 1; i < PartyRoutes.SEATS && seat < 0; i++) {
                        if (r.seats[i] == null) {
                            seat = i;
                        }
                    }
                }
                if (seat < 0) {
                    throw new Fail(Fail.FORBIDDEN, "all mics are taken");
                }
                PartyRoutes.sit(c.store, r, seat, me);
            }
            return J.obj("pos", seat, "rtcRoomNo", r.rtcRoomNo, "token", PartyRoutes.rtcToken(r, me),
                    "tokenExpire", TOKEN_EXPIRE, "userNo", seat);
        });
        AppServer.on("middle/sociallive/rtc/wait/queue/list", c -> {
            PartyRoutes.Room r = room(c);
            Store.User me = c.user();
            long now = System.currentTimeMillis();
            List<Object> items = J.list();
            for (int i = 0; i < r.queue.size(); i++) {
                items.add(J.obj("user", ProfileRoutes.profile(c.store, c.store.need(r.queue.get(i)), me), "sort", i + 1,
                        "serverTime", now));
            }
            int mine = r.queue.indexOf(me.id);
            return J.obj("itemList", items, "serverTime", now, "currentSort", mine < 0 ? -1 : mine + 1);
        });
        AppServer.on("middle/sociallive/rtc/wait/queue/manage", c -> {
            Store.User me = c.user();
            PartyRoutes.Room r = room(c);
            if (!r.ownerId.equals(me.id) && !r.admins.contains(me.id)) {
                throw new Fail(Fail.FORBIDDEN, "only the owner or an admin manages the mic queue");
            }
            Store.User u = c.store.need(c.need("userId"));
            if (!r.queue.remove(u.id)) {
                throw new Fail(Fail.NOT_FOUND, "the user is not waiting for a mic");
            }
            if (c.intParam("actionType", 0) == ACCEPT) {
                int seat = -1;
                for (int i = 1; i < PartyRoutes.SEATS && seat < 0; i++) {
                    if (r.seats[i] == null) {
                        seat = i;
                    }
                }
                if (seat < 0) {
                    r.queue.add(0, u.id);
                    throw new Fail(Fail.FORBIDDEN, "all mics are taken");
                }
                PartyRoutes.sit(c.store, r, seat, u);
            }
            return null;
        });
    }
}
