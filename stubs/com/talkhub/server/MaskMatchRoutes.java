// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the masked one-to-one chat's side of matching. A user who was pushed another user's open match
// request (HomeRoutes, Store.matches) accepts it from the chat page; the request is then closed.
package com.talkhub.server;

final class MaskMatchRoutes {
    private MaskMatchRoutes() {
    }

    static void register() {
        // Accepting a pushed match: it succeeds only while the target's request with that id is still open, and
        // answers the IM account to chat with. A request already closed or taken gives result false.
        AppServer.on("gmoyi/realtime/match/accept", c -> {
            Store.User me = c.user();
            String targetId = c.need("targetUserId");
            Store.User target = c.store.get(targetId);
            if (target == null) {
                throw new Fail(Fail.NOT_FOUND, "no such user");
            }
            long matchId = c.longParam("matchId", 0);
            HomeRoutes.Match m = c.store.matches.get(matchId);
            if (m == null || !m.userId.equals(target.id) || m.userId.equals(me.id)) {
                return J.obj("result", false, "matchId", matchId, "imAccId", null);
            }
            c.store.matches.remove(matchId);
            return J.obj("result", true, "matchId", matchId, "imAccId", target.id);
        });
    }
}
