// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the PK between two party rooms (PkInfoApi). A room's owner or admin launches a match and the room
// waits, pairing (sub status 1); the next room that launches is paired with it and both start a running PK (status 11)
// with full health. When the time is up, or a room finishes early, the PK ends (status 12) and the room with more health
// left wins. Each change of a room's PK state reaches the room's members as a PK state notice (type 118007). A gift
// sent in a room while its PK runs attacks the other room: its worth in coins comes off the other room's health.
// Detail, attack list and soldier config are read by every member of the room. A room that starts to wait also invites
// the newest other room whose owner is in it and that runs no PK: that owner is told (a PK state notice to the user,
// type 118000, sub status 2) and agrees, which pairs the two rooms, or refuses.
package com.talkhub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class PkRoutes {
    static final int PAIRING = 1;
    static final int INVITED = 2;
    static final int GAMING = 11;
    static final int END = 12;
    /** How long a PK runs, and the health each room starts with. */
    static final long DURATION = 5 * 60 * 1000L;
    static final long HEALTH = 1000L;
    /** The IM room notice of a PK state change. */
    static final int STATE_NOTICE = 118007;
    /** The IM notice to one user of a PK state change of their room (an invite). */
    static final int USER_NOTICE = 118000;
    /** The IM room notices of an attack, in the attacking room and in the attacked one. */
    static final int FIGHT_OURS = 118001;
    static final int FIGHT_OTHERS = 118002;

    /** The soldiers on offer: id, code, name, level, attack, strength. */
    static final Object[][] ARMY = {
            {1L, "archer", "Archer", 1, 1L, 1L},
            {2L, "knight", "Knight", 2, 2L, 3L},
            {3L, "dragon", "Dragon", 3, 5L, 10L},
    };

    /** One PK between two rooms. */
    static final class Pk {
        final long id;
        final long roomA;
        final long roomB;
        final long endTime;
        long healthA = HEALTH;
        long healthB = HEALTH;
        int status = GAMING;
        long winner;
        final List<Map<String, Object>> attacks = new ArrayList<>();

        Pk(long id, long roomA, long roomB, long endTime) {
            this.id = id;
            this.roomA = roomA;
            this.roomB = roomB;
            this.endTime = endTime;
        }

        long other(long room) {
            return room == roomA ? roomB : roomA;
        }

        long health(long room) {
            return room == roomA ? healthA : healthB;
        }

        /** Ends the PK: the room with more health left wins, 0 on a draw. */
        void finish() {
            status = END;
            winner = healthA == healthB ? 0 : (healthA > healthB ? roomA : roomB);
        }
    }

    /** The PK of each room, and the room waiting for a match; per store. */
    private static final Map<Store, Map<Long, Pk>> PKS = new WeakHashMap<>();
    private static final Map<Store, Long> WAITING = new WeakHashMap<>();
    /** The rooms invited to a PK, each with the room that invited it; per store. */
    private static final Map<Store, Map<Long, Long>> INVITES = new WeakHashMap<>();
    private static long nextId = 1;

    private PkRoutes() {
    }

    static void register() {
        // PkInfoApi.getPkDetail: the room's PK, or an idle one (status 0) when it has none.
        AppServer.on("gmoyi/game/pk/detail/get", c -> {
            PartyRoutes.Room r = member(c);
            long now = System.currentTimeMillis();
            Pk pk = pk(c, r.no, now);
            if (pk == null) {
                int sub = waiting(c, r.no) ? PAIRING : invites(c).containsKey(r.no) ? INVITED : 0;
                return J.obj("status", 0, "subStatus", sub, "serverTimestamp", now);
            }
            return J.obj("pkId", pk.id, "myRoom", roomInfo(c.store, r.no, pk), "targetRoom", roomInfo(c.store, pk.other(r.no), pk),
                    "status", pk.status, "endTimestamp", pk.endTime, "winner", pk.winner, "serverTimestamp", now);
        });
        // PkInfoApi.getAtkList: the attacks made from this room in its PK, newest first.
        AppServer.on("gmoyi/game/pk/atk/list", c -> {
            PartyRoutes.Room r = member(c);
            Pk pk = pk(c, r.no, System.currentTimeMillis());
            List<Object> list = J.list();
            if (pk != null) {
                for (int i = pk.attacks.size() - 1; i >= 0; i--) {
                    Map<String, Object> a = pk.attacks.get(i);
                    if (a.get("room").equals(r.no)) {
                        list.add(fight(c.store, pk, a, r.no, pk.other(r.no)));
                    }
                }
            }
            return list;
        });
        // PkInfoApi.getSoldierConfig: the soldiers a room can send.
        AppServer.on("gmoyi/game/pk/army/config/list", c -> {
            member(c);
            List<Object> list = J.list();
            for (Object[] a : ARMY) {
                list.add(J.obj("id", a[0], "armyCode", a[1], "armyName", a[2], "armyLevel", a[3], "atk", a[4],
                        "str", a[5], "status", 1, "armyType", 0, "atkDuration", 333));
            }
            return list;
        });
        // PkInfoApi.matchSelect: matchAction and liveRoomNo, from the room's owner or an admin.
        AppServer.on("gmoyi/game/pk/match/select", c -> {
            Store.User me = c.user();
            PartyRoutes.Room r = member(c);
            if (!r.ownerId.equals(me.id) && !r.admins.contains(me.id)) {
                throw new Fail(Fail.FORBIDDEN, "only the owner or an admin runs a PK");
            }
            long now = System.currentTimeMillis();
            Map<Long, Pk> pks = PKS.computeIfAbsent(c.store, s -> new java.util.HashMap<>());
            Pk pk = pk(c, r.no, now);
            String action = c.need("matchAction");
            switch (action) {
                case "LAUNCH":
                case "LAUNCH_AGAIN":
                case "AGREE":
                case "AGREE_AGAIN":
                case "AGREE_AGAIN_ROOM_MEMBER": {
                    if (pk != null && pk.status == GAMING) {
                        throw new Fail(Fail.FORBIDDEN, "a PK is running");
                    }
                    // An agreement answers the room's invite, while the room that invited it still waits.
                    Long inviter = invites(c).remove(r.no);
                    if (action.startsWith("AGREE") && (inviter == null || !waiting(c, inviter))) {
                        throw new Fail(Fail.NOT_FOUND, "no invite to answer");
                    }
                    Long waiting = WAITING.get(c.store);
                    if (waiting == null || waiting == r.no || !c.store.rooms.containsKey(waiting)) {
                        WAITING.put(c.store, r.no);
                        notice(c, r.no, PAIRING, 0);
                        invite(c, r.no, now);
                        return J.obj("matched", false);
                    }
                    WAITING.remove(c.store);
                    invites(c).values().removeIf(waiting::equals);
                    Pk started = new Pk(nextId++, waiting, r.no, now + DURATION);
                    pks.put(waiting, started);
                    pks.put(r.no, started);
                    notice(c, waiting, GAMING, r.no);
                    notice(c, r.no, GAMING, waiting);
                    return J.obj("matched", true, "pkId", started.id);
                }
                case "CANCEL":
                case "REFUSE":
                case "REFUSE_AGAIN":
                case "REFUSE_AGAIN_ROOM_MEMBER":
                    invites(c).remove(r.no);
                    if (waiting(c, r.no)) {
                        WAITING.remove(c.store);
                        invites(c).values().removeIf(Long.valueOf(r.no)::equals);
                        notice(c, r.no, 0, 0);
                    }
                    return J.obj("matched", false);
                case "PRE_FINISH":
                    if (pk == null || pk.status != GAMING) {
                        throw new Fail(Fail.NOT_FOUND, "no running PK");
                    }
                    pk.finish();
                    // preFinishFlag: true in the room that finished early, false in the other.
                    notice(c, r.no, END, pk.other(r.no), true);
                    notice(c, pk.other(r.no), END, r.no, false);
                    return J.obj("pkId", pk.id, "winner", pk.winner);
                case "RESET":
                    if (pk != null) {
                        pks.remove(pk.roomA);
                        pks.remove(pk.roomB);
                    }
                    if (Long.valueOf(r.no).equals(WAITING.get(c.store))) {
                        WAITING.remove(c.store);
                    }
                    invites(c).remove(r.no);
                    invites(c).values().removeIf(Long.valueOf(r.no)::equals);
                    return J.obj("matched", false);
                default:
                    throw new Fail(Fail.BAD_REQUEST, "bad matchAction");
            }
        });
    }

    private static boolean waiting(Call c, long room) {
        return Long.valueOf(room).equals(WAITING.get(c.store));
    }

    private static Map<Long, Long> invites(Call c) {
        return INVITES.computeIfAbsent(c.store, s -> new java.util.HashMap<>());
    }

    /**
     * Invites the newest other room whose owner is in it and that runs no PK and has no invite yet to a PK with the
     * room "from", and tells its owner (PkStateP2pMessage: the invited room, the owner, the room that invites).
     */
    private static void invite(Call c, long from, long now) {
        List<PartyRoutes.Room> rooms = new ArrayList<>(c.store.rooms.values());
        for (int i = rooms.size() - 1; i >= 0; i--) {
            PartyRoutes.Room t = rooms.get(i);
            Pk pk = pk(c, t.no, now);
            if (t.no == from || !t.members.contains(t.ownerId) || SecretRoomRoutes.of(c.store, t.no) != null
                    || (pk != null && pk.status == GAMING) || invites(c).containsKey(t.no)) {
                continue;
            }
            invites(c).put(t.no, from);
            Store.User owner = c.store.need(t.ownerId);
            Store.User by = c.store.need(c.store.rooms.get(from).ownerId);
            ImServer.push(owner, USER_NOTICE, J.obj("pkState", J.obj("roomNo", t.no, "userId", Long.parseLong(owner.id),
                    "state", INVITED, "serverTime", now, "targetRoomNo", from, "targetRoomName", by.nickname)));
            return;
        }
    }

    /** Tells the room's members that its PK state changed (PkStateRoomMessage), naming the other room, if any. */
    private static void notice(Call c, long room, int state, long target) {
        notice(c, room, state, target, null);
    }

    private static void notice(Call c, long room, int state, long target, Boolean preFinish) {
        PartyRoutes.Room r = c.store.rooms.get(room);
        Store.User owner = owner(c.store, target);
        ImServer.toRoom(r.chatRoomId, STATE_NOTICE, J.obj("pkState", J.obj("roomNo", room, "state", state,
                "serverTime", System.currentTimeMillis(), "targetRoomNo", target,
                "targetRoomName", owner == null ? "" : owner.nickname, "preFinishFlag", preFinish)));
    }

    /**
     * A gift of that worth sent in the room by a user: while the room's PK runs, an attack on the other room. It is kept
     * for the attack list and both rooms hear of it (type 118001 in the attacking room, 118002 in the other).
     */
    static void attack(Store s, long room, Store.User from, long worth) {
        long now = System.currentTimeMillis();
        Pk pk = running(s, room, now);
        if (pk == null) {
            return;
        }
        long target = pk.other(room);
        if (target == pk.roomA) {
            pk.healthA = Math.max(0, pk.healthA - worth);
        } else {
            pk.healthB = Math.max(0, pk.healthB - worth);
        }
        Map<String, Object> a = J.obj("room", room, "atkId", (long) pk.attacks.size() + 1, "user",
                J.obj("userId", from.id, "userBase", J.obj("userId", from.id, "nickname", from.nickname,
                        "avatarImgUrl", from.avatarUrl)), "atkNum", worth, "timestamp", now);
        pk.attacks.add(a);
        ImServer.toRoom(s.rooms.get(room).chatRoomId, FIGHT_OURS, J.obj("pkFightInfo", fight(s, pk, a, room, target)));
        ImServer.toRoom(s.rooms.get(target).chatRoomId, FIGHT_OTHERS, J.obj("pkFightInfo", fight(s, pk, a, target, room)));
    }

    /** An attack as the room "mine" reads it (PkGroundFightMeta). */
    private static Map<String, Object> fight(Store s, Pk pk, Map<String, Object> a, long mine, long other) {
        return J.obj("pkId", pk.id, "atkId", a.get("atkId"), "myRoom", roomInfo(s, mine, pk), "targetRoom",
                roomInfo(s, other, pk), "user", a.get("user"), "atkNum", a.get("atkNum"), "timestamp", a.get("timestamp"));
    }

    /** The room's PK, ended first when its time is up. */
    private static Pk pk(Call c, long room, long now) {
        Map<Long, Pk> pks = PKS.get(c.store);
        Pk pk = pks == null ? null : pks.get(room);
        if (pk != null && pk.status == GAMING && now >= pk.endTime) {
            pk.finish();
        }
        return pk;
    }

    /** The id of the PK running in the room (the party lobby shows it on the room), 0 when it runs none. */
    static long runningId(Store s, long room) {
        Pk pk = running(s, room, System.currentTimeMillis());
        return pk == null ? 0 : pk.id;
    }

    /** The room's PK while it runs at now, or null. */
    private static Pk running(Store s, long room, long now) {
        Map<Long, Pk> pks = PKS.get(s);
        Pk pk = pks == null ? null : pks.get(room);
        return pk == null || pk.status != GAMING || now >= pk.endTime ? null : pk;
    }

    private static Map<String, Object> roomInfo(Store s, long no, Pk pk) {
        Store.User owner = owner(s, no);
        return J.obj("liveRoomNo", no, "initHealth", HEALTH, "restHealth", pk.health(no),
                "roomName", owner == null ? "" : owner.nickname, "roomIcon", owner == null ? "" : owner.avatarUrl);
    }

    /** The owner of the room numbered no, or null when there is no such room. */
    private static Store.User owner(Store s, long no) {
        PartyRoutes.Room r = s.rooms.get(no);
        return r == null ? null : s.users.get(r.ownerId);
    }

    private static PartyRoutes.Room member(Call c) {
        Store.User me = c.user();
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
