// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the party room's play center (the games on offer, each with the count of users playing it) and the
// mini games a user loads and leaves; the game a user plays is kept in the user's settings ("game").
package com.talkhub.server;

import java.util.List;

final class GameCenterRoutes {
    /** The games on offer: id, game id, name, game source. */
    static final Object[][] GAMES = {
            {1L, "Ludo", "Ludo", "joy"},
            {2L, "Slots", "Slots", "joy"},
    };

    private GameCenterRoutes() {
    }

    static void register() {
        AppServer.on("gmoyi/gamecenter/list", c -> {
            c.user();
            long roomNo = c.longParam("liveRoomNo", 0);
            List<Object> list = J.list();
            for (Object[] g : GAMES) {
                String link = "gmoyi://nmy/miniGame?gameId=" + g[1] + "&gameSource=" + g[3] + "&liveRoomNo=" + roomNo;
                list.add(J.obj("id", g[0], "pictureUrl", "", "jumpLink", link, "name", g[2], "weight", 0,
                        "playerCount", players(c.store, (String) g[1]), "updateTime", 0L));
            }
            return list;
        });
        // LiveRoomApi / IPartyApi.hottestRoomList: the hottest rooms (RoomItem), the ones the party lobby lists, in its
        // order (the mini-game list's top row; a private-room match that times out enters one of them).
        AppServer.on("gmoyi/room/game/hottest/room/list", c -> {
            c.user();
            return PartyRoutes.lobby(c.store);
        });
        // LiveRoomApi.gameCenterLatestShow: the play center's notices of coming game events (Notice) for the app and
        // language; this server holds no game events, so there are none.
        AppServer.on("middle/game/center/latest/show", c -> {
            c.user();
            c.need("appSource");
            c.param("language");
            return J.list();
        });
        // The token a game engine starts with: one per user and game source, good for a day.
        AppServer.on("middle/game/center/token/get", c -> {
            Store.User me = c.user();
            String source = c.need("gameSource");
            String token = me.settings.computeIfAbsent("gameToken:" + source, k -> java.util.UUID.randomUUID().toString());
            return J.obj("expireMills", System.currentTimeMillis() + 24 * 3600_000L, "token", token);
        });
        AppServer.on("middle/game/center/load", c -> {
            Store.User me = c.user();
            String gameId = c.need("gameId");
            String source = game(gameId, c.need("gameSource"));
            me.settings.put("game", gameId);
            return J.obj("loadSuccess", true, "balance", J.obj("balance", me.coins, "coinType", 0),
                    "userGameStatusInfo", J.obj("gameId", gameId, "gameStatus", 1, "gameSource", source),
                    "gameInfoExt", "");
        });
        AppServer.on("middle/game/center/leave", c -> {
            Store.User me = c.user();
            String gameId = c.need("gameId");
            String source = game(gameId, c.need("gameSource"));
            if (gameId.equals(me.settings.get("game"))) {
                me.settings.remove("game");
            }
            return J.obj("loadSuccess", true, "balance", J.obj("balance", me.coins, "coinType", 0),
                    "userGameStatusInfo", J.obj("gameId", gameId, "gameStatus", 0, "gameSource", source),
                    "gameInfoExt", "");
        });
    }

    /** The source of a game on offer; refuses a game that is not, or not from that source. */
    private static String game(String gameId, String source) {
        for (Object[] g : GAMES) {
            if (g[1].equals(gameId) && g[3].equals(source)) {
                return source;
            }
        }
        throw new Fail(Fail.NOT_FOUND, "no such game");
    }

    private static int players(Store s, String gameId) {
        int n = 0;
        for (Store.User u : s.users.values()) {
            if (gameId.equals(u.settings.get("game"))) {
                n++;
            }
        }
        return n;
    }
}
