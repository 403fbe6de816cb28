// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the party room's own sync, which the room polls while it is open. Fire power is the charm the
// users on the mics have gathered from gifts, and the rank lists them by it; circle tells the app how many seconds to
// wait before it asks again. Every room can run a PK with another room (PkRoutes): gamePK.
package com.talkhub.server;

import java.util.ArrayList;
import java.util.List;

final class PartySyncRoutes {

    private PartySyncRoutes() {
    }

    static void register() {
        AppServer.on("gmoyi/room/sync", c -> {
            PartyRoutes.Room r = room(c);
            long firePower = 0;
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < PartyRoutes.SEATS; i++) {
                if (r.seats[i] != null && r.charm[i] > 0) {
                    firePower += r.charm[i];
                    order.add(i);
                }
            }
            order.sort((a, b) -> Long.compare(r.charm[b], r.charm[a]));
            List<Object> rank = J.list();
            for (int i : order) {
                Store.User u = c.store.need(r.seats[i]);
                rank.add(J.obj("userId", u.id, "nickname", u.nickname, "avatarImgUrl", u.avatarUrl,
                        "score", String.valueOf(r.charm[i])));
            }
            return J.obj("circle", PartyRoutes.SYNC_CIRCLE, "firePowerValue", firePower, "gameLobby", r.gameLobby,
                    "gamePK", true, "hatKingUserId", "", "roomBg", "", "topRankInfo", rank);
        });
        AppServer.on("gmoyi/room/circle", c -> {
            room(c);
            return J.obj("circle", PartyRoutes.SYNC_CIRCLE);
        });
    }

    /** The room the call names by liveRoomNo. */
    private static PartyRoutes.Room room(Call c) {
        PartyRoutes.Room r = c.store.rooms.get(c.longParam("liveRoomNo", 0));
        if (r == null) {
            throw new Fail(Fail.NOT_FOUND, "no such room");
        }
        return r;
    }
}
