// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: couples (CPs) in party rooms. A party room offers the CP gift (a private room of two does not); a
// user who sends it to a user on a mic of the room forms a CP with that user, or adds its worth to their CP's score, and
// the room hears of it (a CP change notice, type 117001). The mics show the CP of two users who sit side by side
// (positions 1-2, 3-4, 5-6 and 7-8 are the slots 1 to 4), and a user's card in a room shows that user's CPs.
package com.talkhub.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class CpRoutes {
    /** The CP gift: one of the gifts on sale (PartyRoutes.GIFTS). */
    static final long GIFT = 1002L;
    /** The chat room notice of a CP formed or grown (MicPositionCpInfoChangeMessage). */
    static final int CHANGE_NOTICE = 117001;
    static final String RELATION = "CP";
    /** The mic slots that pair two positions. */
    static final int SLOTS = 4;

    /** A CP of two users: its id (its cottage's), and the worth of the CP gifts they sent each other. */
    static final class Cp {
        final long id;
        final String a;
        final String b;
        long score;

        Cp(long id, String a, String b) {
            this.id = id;
            this.a = a;
            this.b = b;
        }

        String other(String userId) {
            return a.equals(userId) ? b : a;
        }
    }

    /** The CPs of each store, by the key of their two users. */
    private static final Map<Store, Map<String, Cp>> CPS = new WeakHashMap<>();
    private static long nextId = 1;

    private CpRoutes() {
    }

    static void register() {
        // DetailApi.getCpInfo: whether the room offers the CP gift, and the gift.
        AppServer.on("gmoyi/voice/room/cp/info", c -> {
            c.user();
            PartyRoutes.Room r = c.store.rooms.get(c.longParam("liveRoomNo", 0));
            if (r == null) {
                throw new Fail(Fail.NOT_FOUND, "no such room");
            }
            boolean cp = SecretRoomRoutes.of(c.store, r.no) == null;
            return J.obj("cp", cp, "gift", cp ? gift() : null);
        });
        // MicPositionCpApi.getGiftInfo: the gift that forms a CP, as the mics show it.
        AppServer.on("gmoyi/activity/cp/room/gift", c -> {
            c.user();
            Object[] g = gift(GIFT);
            return J.obj("giftIcon", "", "giftId", g[0], "giftName", g[1], "giftPrice", g[2]);
        });
        // MicPositionCpApi.getPositionInfo: the CPs sitting side by side in the room, in the slot of onPosPosition
        // (1 to 8) or in all slots; no list when there is none.
        AppServer.on("gmoyi/activity/room/pos/cp/get", c -> {
            c.user();
            PartyRoutes.Room r = c.store.rooms.get(c.longParam("liveRoomNo", 0));
            if (r == null) {
                throw new Fail(Fail.NOT_FOUND, "no such room");
            }
            int position = c.intParam("onPosPosition", 0);
            List<Object> list = J.list();
            for (int slot = 1; slot <= SLOTS; slot++) {
                if (position > 0 && (position + 1) / 2 != slot) {
                    continue;
                }
                String one = r.seats[2 * slot - 2];
                String two = r.seats[2 * slot - 1];
                Cp cp = one == null || two == null ? null : of(c.store, one, two);
                if (cp != null) {
                    list.add(J.obj("position", slot, "cpRoomInfo", info(c.store, cp, one, two)));
                }
            }
            return J.obj("cpRoomInfoList", list.isEmpty() ? null : list);
        });
        // CpCottageInfoApi.getCpCottageInfo: the CPs of targetUserId, and the viewer's CP with that user, if any;
        // enable only when the user has a CP.
        AppServer.on("gmoyi/activity/cp/room/get", c -> {
            Store.User me = c.user();
            Store.User target = c.target("targetUserId");
            List<Object> partners = J.list();
            for (Cp cp : cps(c.store).values()) {
                if (cp.a.equals(target.id) || cp.b.equals(target.id)) {
                    partners.add(user(c.store.need(cp.other(target.id))));
                }
            }
            Cp ours = of(c.store, me.id, target.id);
            Map<String, Object> info = ours == null ? new LinkedHashMap<>(J.obj("targetUserInfo", user(target)))
                    : info(c.store, ours, me.id, target.id);
            info.put("targetUserCpCount", partners.size());
            info.put("targetUserCpRoomList", partners);
            info.put("enable", !partners.isEmpty());
            return info;
        });
    }

    /**
     * A gift that a user sent in the room to the users on those seats: the CP gift forms a CP of the sender with each of
     * them, or adds its worth to the CP they have, and the room hears of it.
     */
    static void gift(Store s, PartyRoutes.Room r, Store.User from, long giftId, List<Integer> seats, long worth) {
        if (giftId != GIFT || SecretRoomRoutes.of(s, r.no) != null) {
            return;
        }
        for (int seat : seats) {
            String to = r.seats[seat];
            if (to == null || to.equals(from.id)) {
                continue;
            }
            Cp cp = cps(s).computeIfAbsent(key(from.id, to), k -> new Cp(nextId++, from.id, to));
            cp.score += worth;
            ImServer.toRoom(r.chatRoomId, CHANGE_NOTICE, J.obj("cpInfoChangeMessageMeta", J.obj("roomId", cp.id,
                    "userId", Long.parseLong(from.id), "targetUserId", Long.parseLong(to), "roomLevelL", 1,
                    "roomLevelName", "", "roomIcon", "", "roomSecondLevel", 0, "relationName", RELATION,
                    "relationLevel", 1)));
        }
    }

    /** The CP as the app reads it (CpRoomInfoX, CpCottageInfoMeta), seen from the user "one". */
    private static Map<String, Object> info(Store s, Cp cp, String one, String two) {
        return new LinkedHashMap<>(J.obj("enable", true, "relationName", RELATION, "roomIcon", "", "roomId", cp.id,
                "roomLevel", 1, "roomLevelName", "", "score", cp.score, "unlock", true,
                "userInfo", user(s.need(one)), "targetUserInfo", user(s.need(two))));
    }

    private static Map<String, Object> user(Store.User u) {
        return J.obj("userId", Long.parseLong(u.id), "avatarImgUrl", u.avatarUrl, "gender", u.gender);
    }

    private static Map<String, Object> gift() {
        Object[] g = gift(GIFT);
        return J.obj("id", g[0], "giftType", 1, "giftFlag", g[3], "name", g[1], "description", "", "worth", g[2]);
    }

    private static Object[] gift(long id) {
        for (Object[] g : PartyRoutes.GIFTS) {
            if (g[0].equals(id)) {
                return g;
            }
        }
        throw new IllegalStateException("the CP gift is not on sale");
    }

    private static Cp of(Store s, String one, String two) {
        return cps(s).get(key(one, two));
    }

    private static Map<String, Cp> cps(Store s) {
        return CPS.computeIfAbsent(s, k -> new LinkedHashMap<>());
    }

    private static String key(String one, String two) {
        return one.compareTo(two) < 0 ? one + "-" + two : two + "-" + one;
    }
}
