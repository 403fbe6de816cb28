// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: what a party room asks for besides the room itself as it is entered: the dress-ups (chat bubbles,
// avatar frames) on offer, the room's pendants (the daily coin bonus, the wheel game, activity pendants, the pets game)
// and the tasks (newbie tasks, room tasks, the gift for sitting on a mic). This server runs none of them: it gives no
// one a dress-up, pays no coin bonus, starts no wheel or pets game, puts up no pendant and sets no task, so each answer
// is the empty one the app reads as "none".
package com.talkhub.server;

final class RoomDecorRoutes {
    private RoomDecorRoutes() {
    }

    static void register() {
        // DressApi.dressupConfigList: the dress-ups of a type (1 avatar frame, 2 or 3 chat bubble); none is given
        // out here, so no user wears one and the list of them is empty.
        AppServer.on("middle/sociallive/dressup/config/list", c -> {
            c.user();
            c.longParam("type", 0);
            return J.list();
        });
        // CoinPendantApi.getCoinDetail: the room's coin bonus of today; none is paid (null: no pendant).
        AppServer.on("gmoyi/room/bonus/coin/detail", c -> {
            c.user();
            room(c);
            return null;
        });
        // CoinPendantApi.wheelPendant: the wheel game running in the room; none is started (null: no game).
        AppServer.on("gmoyi/game/wheel/pendant/get", c -> {
            c.user();
            room(c);
            return null;
        });
        // MissionApi.get: the user's newbie tasks; none is set, so there is no task icon.
        AppServer.on("gmoyi/user/all/task/list", c -> {
            c.user();
            return J.obj("showIcon", false, "newbieTaskList", J.list());
        });
        // CoinPendantApi.remain and DetailApi.remain: the room task counting down for the user in the room; none is set
        // (null: no task, so no countdown).
        AppServer.on("gmoyi/room/task/remain", c -> {
            c.user();
            room(c);
            return null;
        });
        // PendantApi.pendantRecords: the activity pendants (pictures linking to events) of a scene; none is put up, so
        // the list is empty and the room shows none.
        AppServer.on("gmoyi/pendant/list", c -> {
            c.user();
            c.intParam("sceneType", 0);
            return J.obj("records", J.list());
        });
        // LiveRoomApi.gamePendant: the user's pet in the pets game, shown as a pendant in the room; that game is not run
        // here, so the user has no pet and the pendant is refused (the app then shows none).
        AppServer.on("gmoyi/game/room/pendant/get", c -> {
            c.user();
            throw new Fail(Fail.NOT_FOUND, "the pets game is not open");
        });
        // JoinMicGiftApi.queryGift and GiftApi.getJoinMicGiftMeta: the gift a user earns by sitting on a mic; no such
        // task is run (null: the user is not in it).
        AppServer.on("gmoyi/room/task/gift/query", c -> {
            c.user();
            return null;
        });
    }

    /** The room named by liveRoomNo; a room this server does not hold is refused. */
    private static PartyRoutes.Room room(Call c) {
        PartyRoutes.Room room = c.store.rooms.get(c.longParam("liveRoomNo", -1));
        if (room == null) {
            throw new Fail(Fail.NOT_FOUND, "no such room");
        }
        return room;
    }
}
