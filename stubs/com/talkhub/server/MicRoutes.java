// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the mic-seat calls of the mic engine (unnamed.MicRepoImpl) on a party room's mics. A member asks
// for a mic and the owner or an admin agrees or refuses; a user on a mic silences or opens it or leaves it; the owner or
// an admin silences, locks or clears a position; the mic token names the room's RTC channel. The room and its seats
// are PartyRoutes.Room's; what only these calls know (requests, invitations, silences, locks) is kept here per room.
// Every call names the room by liveRoomNo and the kind of operation by actionType (the app's MicEventType values).
package com.talkhub.server;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class MicRoutes {
    static final int REQUEST = 1;
    static final int CANCEL_REQUEST = 2;
    static final int AGREE_INVITATION = 3;
    static final int REJECT_INVITATION = 4;
    static final int USER_CLOSE_MIC = 41;
    static final int USER_OPEN_MIC = 42;
    static final int AGREE_REQUEST = 52;
    static final int REJECT_REQUEST = 53;
    static final int ADMIN_CLOSE_MIC = 71;
    static final int ADMIN_OPEN_MIC = 72;
    static final int ADMIN_KICK = 73;
    static final int ADMIN_LOCK = 74;
    static final int ADMIN_UNLOCK = 75;
    static final int RELEASE_MIC = 93;
    /** The notice that a manager invites its receiver to a mic (ManageInviteMessage). */
    static final int MANAGE_INVITE = 11205;
    /** The notice to a manager that the member they invited refused (RejectInviteMessage). */
    static final int REJECT_INVITE = 11206;
    /** The notice that a manager silenced (71), opened (72) or cleared (73) its receiver's mic (GroundManageMessage). */
    static final int GROUND_MANAGE = 11207;
    /** The RTC roles a token is for (TokenModel.role): on a mic, or listening. */
    static final int ROLE_BROADCASTER = 1;
    static final int ROLE_AUDIENCE = 2;

    /** What these calls keep about one room's mics. */
    static final class Mics {
        final Set<String> requests = new LinkedHashSet<>();
        /** Who is invited to a mic, and by whom. */
        final Map<String, String> invitations = new LinkedHashMap<>();
        final Set<String> silencedByUser = new LinkedHashSet<>();
        final Set<Integer> silencedByManager = new LinkedHashSet<>();
        final Set<Integer> locked = new LinkedHashSet<>();
    }

    /** Per room; a room dropped with its store drops its entry. */
    private static final Map<PartyRoutes.Room, Mics> MICS = new WeakHashMap<>();

    private MicRoutes() {
    }

    static void register() {
        // Ask for a mic (1) or take the request back (2).
        AppServer.on("middle/sociallive/rtc/mic/request/operate", c -> {
            Store.User me = c.user();
            PartyRoutes.Room r = member(c, me);
            Mics m = mics(r);
            int action = c.intParam("actionType", 0);
            if (action == REQUEST) {
                if (r.seatOf(me.id) >= 0) {
                    throw new Fail(Fail.FORBIDDEN, "you are on a mic already");
                }
                m.requests.add(me.id);
            } else if (action == CANCEL_REQUEST) {
                m.requests.remove(me.id);
            } else {
                throw new Fail(Fail.BAD_REQUEST, "bad actionType");
            }
            return J.obj("agoraToken", null);
        });
        // The owner or an admin takes a mic: the owner position 0 when free, else the first free one.
        AppServer.on("middle/sociallive/rtc/mic/request/list", c -> {
            Store.User me = c.user();
            PartyRoutes.Room r = member(c, me);
            manager(r, me);
            int seat = r.seatOf(me.id);
            if (seat < 0) {
                seat = r.ownerId.equals(me.id) && r.seats[0] == null ? 0 : freeSeat(r);
                PartyRoutes.sit(c.store, r, seat, me);
            }
            mics(r).requests.remove(me.id);
            return J.obj("agoraToken", PartyRoutes.rtcToken(r, me));
        });
        // The owner or an admin agrees to (52) or refuses (53) a member's request; agreeing seats the member.
        AppServer.on("middle/sociallive/rtc/mic/user/operate", c -> {
            Store.User me = c.user();
            PartyRoutes.Room r = member(c, me);
            manager(r, me);
            Mics m = mics(r);
            String userId = c.need("userId");
            int action = c.intParam("actionType", 0);
            if (action != AGREE_REQUEST && action != REJECT_REQUEST) {
                throw new Fail(Fail.BAD_REQUEST, "bad actionType");
            }
            if (!m.requests.remove(userId)) {
                throw new Fail(Fail.NOT_FOUND, "this user has not asked for a mic");
            }
            if (action == REJECT_REQUEST) {
                PartyMicRoutes.refused(c.store, r, me, c.store.need(userId));
            } else if (r.members.contains(userId) && r.seatOf(userId) < 0) {
                int seat = freeSeat(r);
                PartyMicRoutes.accepted(r, c.store.need(userId));
                PartyRoutes.sit(c.store, r, seat, c.store.need(userId));
            }
            return null;
        });
        AppServer.on("middle/sociallive/rtc/mic/room/operate", c -> self(c));
        // The party room's mic switch reports its user's silence here (RoomOperatorApi.muteSwitch); a call that names a
        // user is the owner's or an admin's invitation of that user to a mic (InviteJoinOperator).
        AppServer.on("middle/sociallive/rtc/pos/inner/user/operate", c -> c.param("userId") == null ? self(c) : invite(c));
        AppServer.on("middle/sociallive/rtc/mic/invite/operate", c -> self(c));
        // The owner or an admin takes a user off the mics.
        AppServer.on("middle/sociallive/rtc/mic/user/remove", c -> {
            Store.User me = c.user();
            PartyRoutes.Room r = member(c, me);
            manager(r, me);
            String userId = c.need("userId");
            if (userId.equals(r.ownerId)) {
                throw new Fail(Fail.FORBIDDEN, "the owner cannot be taken off the mics");
            }
            takeOff(c.store, r, userId, ADMIN_KICK);
            return null;
        });
        // Agree to (3) or refuse (4) an invitation to a mic; agreeing seats the user and gives the mic token, refusing is told
        // to the manager who invited. The party room's invitation popup answers at pos/queue/invite/user/process
        // (MicInviteResponseOperator).
        AppServer.Route answer = c -> {
            Store.User me = c.user();
            PartyRoutes.Room r = member(c, me);
            int action = c.intParam("actionType", 0);
            if (action != AGREE_INVITATION && action != REJECT_INVITATION) {
                throw new Fail(Fail.BAD_REQUEST, "bad actionType");
            }
            String inviter = mics(r).invitations.remove(me.id);
            if (inviter == null) {
                throw new Fail(Fail.NOT_FOUND, "you were not invited to a mic");
            }
            if (action == REJECT_INVITATION) {
                Store.User to = c.store.need(inviter);
                ImServer.push(to, REJECT_INVITE, J.obj("liveRoomNo", r.no, "user", ProfileRoutes.profile(c.store, me, to),
                        "inviteUserId", inviter, "serverTime", System.currentTimeMillis()));
                return J.obj("agoraToken", "", "queueType", -1, "sort", -1);
            }
            int seat = r.seatOf(me.id);
            if (seat < 0) {
                seat = freeSeat(r);
                PartyRoutes.sit(c.store, r, seat, me);
            }
            return J.obj("agoraToken", PartyRoutes.rtcToken(r, me), "queueType", 1, "sort", seat);
        };
        AppServer.on("middle/sociallive/rtc/mic/invite/manage", answer);
        AppServer.on("middle/sociallive/rtc/pos/queue/invite/user/process", answer);
        // The owner or an admin silences (71) or opens (72) a position, takes its user off (73), or locks (74) or
        // unlocks (75) an empty one.
        AppServer.on("middle/sociallive/rtc/mic/position/operate", c -> {
            Store.User me = c.user();
            PartyRoutes.Room r = member(c, me);
            manager(r, me);
            return operate(c.store, r, me, c.intParam("position", 0) - 1, c.intParam("actionType", 0));
        });
        // The same from the party room's user card (RoomOperatorApi.managerOperator), on the seat of the user it names.
        AppServer.on("middle/sociallive/rtc/pos/inner/manager/operate", c -> {
            Store.User me = c.user();
            PartyRoutes.Room r = member(c, me);
            manager(r, me);
            int seat = r.seatOf(c.need("userId"));
            if (seat < 0) {
                throw new Fail(Fail.NOT_FOUND, "this user is not on a mic");
            }
            return operate(c.store, r, me, seat, c.intParam("actionType", 0));
        });
        // The mic token for the room's RTC channel: as a broadcaster for a user on a mic, else as a listener.
        AppServer.on("middle/sociallive/rtc/mic/token/get", c -> {
            Store.User me = c.user();
            PartyRoutes.Room r = member(c, me);
            return J.obj("token", PartyRoutes.rtcToken(r, me),
                    "role", r.seatOf(me.id) >= 0 ? ROLE_BROADCASTER : ROLE_AUDIENCE,
                    "expireTime", System.currentTimeMillis() + PartyMicRoutes.TOKEN_EXPIRE * 1000);
        });
    }

    /** A user on a mic silences (41) or opens (42) it, which the room is told of, or leaves it (93). */
    private static Object self(Call c) {
        Store.User me = c.user();
        PartyRoutes.Room r = member(c, me);
        Mics m = mics(r);
        if (r.seatOf(me.id) < 0) {
            throw new Fail(Fail.FORBIDDEN, "you are not on a mic");
        }
        switch (c.intParam("actionType", 0)) {
            case USER_CLOSE_MIC:
                m.silencedByUser.add(me.id);
                PartyRoutes.seatChanged(c.store, r, r.seatOf(me.id), me, USER_CLOSE_MIC);
                break;
            case USER_OPEN_MIC:
                if (m.silencedByManager.contains(r.seatOf(me.id))) {
                    throw new Fail(Fail.FORBIDDEN, "the mic was silenced by a manager");
                }
                m.silencedByUser.remove(me.id);
                PartyRoutes.seatChanged(c.store, r, r.seatOf(me.id), me, USER_OPEN_MIC);
                break;
            case RELEASE_MIC:
                takeOff(c.store, r, me.id, RELEASE_MIC);
                break;
            default:
                throw new Fail(Fail.BAD_REQUEST, "bad actionType");
        }
        return null;
    }

    /**
     * The owner or an admin invites a member who is off the mics to one; the member is told (MANAGE_INVITE). The answer
     * is an empty object: the inviting card says the invitation went out only on data.
     */
    private static Object invite(Call c) {
        Store.User me = c.user();
        PartyRoutes.Room r = member(c, me);
        manager(r, me);
        Store.User to = c.store.need(c.need("userId"));
        if (!r.members.contains(to.id) || r.seatOf(to.id) >= 0) {
            throw new Fail(Fail.FORBIDDEN, "this user is not in the room off the mics");
        }
        mics(r).invitations.put(to.id, me.id);
        ImServer.push(to, MANAGE_INVITE, fromManager(c.store, r, me, to));
        return J.obj();
    }

    /** What a manager's notice to one user of the room carries (ManageInviteMessage, GroundManageMessage). */
    private static Map<String, Object> fromManager(Store s, PartyRoutes.Room r, Store.User manager, Store.User to) {
        return J.obj("liveRoomNo", r.no, "manager", ProfileRoutes.profile(s, manager, to), "userNo",
                String.valueOf(to.userNo), "rtcRoomNo", r.rtcRoomNo, "serverTime", System.currentTimeMillis());
    }

    /** A seat's silenceByUser: 1 while its user has silenced their own mic in the room, else 0. */
    static int silenceByUser(PartyRoutes.Room r, String userId) {
        return mics(r).silencedByUser.contains(userId) ? 1 : 0;
    }

    /** A seat's silenceByManager (seat an index from 0): 1 while the owner or an admin has silenced it, else 0. */
    static int silenceByManager(PartyRoutes.Room r, int seat) {
        return mics(r).silencedByManager.contains(seat) ? 1 : 0;
    }

    private static Mics mics(PartyRoutes.Room r) {
        return MICS.computeIfAbsent(r, k -> new Mics());
    }

    /** The room the call names, which the user must be in. */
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

    private static void manager(PartyRoutes.Room r, Store.User me) {
        if (!r.ownerId.equals(me.id) && !r.admins.contains(me.id)) {
            throw new Fail(Fail.FORBIDDEN, "only the owner or an admin can do this");
        }
    }

    /**
     * A manager's operation on a position (an index from 0); a silence, opening or clearing of a taken one is told to the
     * room and to its user.
     */
    private static Object operate(Store s, PartyRoutes.Room r, Store.User me, int position, int action) {
        Mics m = mics(r);
        if (position < 0 || position >= PartyRoutes.SEATS) {
            throw new Fail(Fail.BAD_REQUEST, "bad position");
        }
        String seated = r.seats[position];
        switch (action) {
            case ADMIN_CLOSE_MIC:
                m.silencedByManager.add(position);
                break;
            case ADMIN_OPEN_MIC:
                m.silencedByManager.remove(position);
                break;
            case ADMIN_KICK:
                if (seated == null || seated.equals(r.ownerId)) {
                    throw new Fail(Fail.FORBIDDEN, "no user to take off this mic");
                }
                takeOff(s, r, seated, ADMIN_KICK);
                break;
            case ADMIN_LOCK:
                if (position == 0 || r.seats[position] != null) {
                    throw new Fail(Fail.FORBIDDEN, "only an empty mic can be locked");
                }
                m.locked.add(position);
                break;
            case ADMIN_UNLOCK:
                m.locked.remove(position);
                break;
            default:
                throw new Fail(Fail.BAD_REQUEST, "bad actionType");
        }
        if (seated != null && action <= ADMIN_KICK) {
            // The room is told of a silence or an opening (a removal tells it as the user stands up), and the user on
            // the position of each, so that their device silences, opens or leaves its mic.
            Store.User to = s.need(seated);
            if (action != ADMIN_KICK) {
                PartyRoutes.seatChanged(s, r, position, to, action);
            }
            Map<String, Object> notice = fromManager(s, r, me, to);
            notice.put("actionType", action);
            ImServer.push(to, GROUND_MANAGE, notice);
        }
        return J.obj();
    }

    /** The first position after the owner's that is neither taken nor locked. */
    private static int freeSeat(PartyRoutes.Room r) {
        Mics m = mics(r);
        for (int i = 1; i < PartyRoutes.SEATS; i++) {
            if (r.seats[i] == null && !m.locked.contains(i)) {
                return i;
            }
        }
        throw new Fail(Fail.FORBIDDEN, "all mics are taken");
    }

    private static void takeOff(Store s, PartyRoutes.Room r, String userId, int actionType) {
        PartyRoutes.standUp(s, r, userId, actionType);
        mics(r).silencedByUser.remove(userId);
    }
}
