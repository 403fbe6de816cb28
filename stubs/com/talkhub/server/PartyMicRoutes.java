// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the owner or an admin of a party room taking a mic themselves. Positions on the wire count from 1 (the app
// subtracts its start position 1); the owner sits on the first, the owner's own, when it is free; an admin on the position asked for when it is free, else on the first free one.
// And the queue of a room that seats by application: every member reads it; the owner or an admin lets a user in it up
// onto the first free mic (actionType 52), and the user is told with their mic token, or turns them away (53). The room
// is told when a user joins or leaves the queue, or is turned away.
package com.talkhub.server;

import java.util.List;
import java.util.Map;

final class PartyMicRoutes {
    /** How long, in seconds, a mic token is valid. */
    static final long TOKEN_EXPIRE = 24 * 3600;

    /** MicOperateMeta.actionType of letting a waiting user up (refusing is 53). */
    static final int ACCEPT = 52;

    /** The notice to a user whom a manager let up (AcceptApplyMessage). */
    static final int ACCEPT_APPLY = 11203;
    /** The room notices of the queue: a user joined it (GroundUserOpMessage.action 2) or left it (1); a manager turned a
     *  user in it away (GroundAdminOpMessage, whose adminType 3 or 4 is an act on a user's place in the queue). */
    static final int USER_OP = 11201;
    static final int JOINED = 2;
    static final int LEFT = 1;
    static final int ADMIN_OP = 11202;
    static final int QUEUE_ACT = 4;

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
                accepted(r, u);
                PartyRoutes.sit(c.store, r, seat, u);
            } else {
                refused(c.store, r, me, u);
            }
            return null;
        });
    }

    /**
     * Tells the user that a manager lets them up: the room's RTC channel and their mic token, to speak with. It goes before
     * the seat change, as the user's device takes a mic on it only while it does not yet show them on one.
     */
    static void accepted(PartyRoutes.Room r, Store.User u) {
        ImServer.push(u, ACCEPT_APPLY, J.obj("liveRoomNo", r.no, "rtcRoomNo", r.rtcRoomNo, "token",
                PartyRoutes.rtcToken(r, u), "serverTime", System.currentTimeMillis()));
    }

    /** Tells the room that a manager turned the user away (actionType 53); they are out of the queue (sort -1). */
    static void refused(Store s, PartyRoutes.Room r, Store.User manager, Store.User u) {
        Map<String, Object> notice = queued(s, r, u, -1);
        notice.putAll(J.obj("adminType", QUEUE_ACT, "actionType", MicRoutes.REJECT_REQUEST, "manager",
                PartyRoomRoutes.profile(s, manager)));
        PartyRoomRoutes.tell(s, r, ADMIN_OP, notice);
    }

    /** Tells the room that the user joined the queue (at sort, from 1) or left it. */
    static void userOp(Store s, PartyRoutes.Room r, Store.User u, int action, int sort) {
        Map<String, Object> notice = queued(s, r, u, sort);
        notice.put("action", action);
        PartyRoomRoutes.tell(s, r, USER_OP, notice);
    }

    /** What a queue notice carries: the user as the member on this device sees them, and their place in the queue. */
    private static Map<String, Object> queued(Store s, PartyRoutes.Room r, Store.User u, int sort) {
        return J.obj("liveRoomNo", String.valueOf(r.no), "user", PartyRoomRoutes.profile(s, u), "sort", sort,
                "serverTime", System.currentTimeMillis());
    }
}
