// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the stickers of a party room. The room's panel lists the stickers on offer; sending one (or a run of
// ejected ones) is paid from the sender's coins and put into the room's chat as a sticker message, which the IM server
// delivers to the room's chat room.
package com.talkhub.server;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.List;
import java.util.Map;

final class StickerRoutes {
    private StickerRoutes() {
    }

    /** The stickers on offer: id, description, type (1 random, 2 plain), cost in coins. */
    static final Object[][] STICKERS = {
            {1L, "Smile", 2, 0},
            {2L, "Dice", 1, 0},
            {3L, "Bomb", 2, 1},
            {4L, "Kiss", 2, 5},
    };

    /** Chat message types of a sent sticker and of a finished eject run (StickerMessage, StickerEjectEndMessage). */
    static final String MSG_STICKER = "103";
    static final String MSG_EJECT_END = "104";

    static Map<String, Object> item(Object[] s) {
        return J.obj("id", s[0], "desc", s[1], "type", s[2], "staticUrl", "", "dynamicUrl", "", "cost", s[3]);
    }

    static void register() {
        // StickerApi.emoticonGet: the room panel's stickers.
        AppServer.on("gmoyi/room/emoticon/get", c -> {
            List<Object> items = J.list();
            for (Object[] s : STICKERS) {
                items.add(item(s));
            }
            return items;
        });
        // StickerApi.const: emoticonId, liveRoomNo, scene, count (and randomResult for a random sticker). The sender
        // pays cost x count and the room's chat gets the sticker; a count above 1 is an eject run that has ended.
        AppServer.on("gmoyi/room/emoticon/cost", c -> {
            Store.User me = c.user();
            Object[] sticker = null;
            for (Object[] s : STICKERS) {
                if (String.valueOf(s[0]).equals(c.need("emoticonId"))) {
                    sticker = s;
                }
            }
            if (sticker == null) {
                throw new Fail(Fail.NOT_FOUND, "no such sticker");
            }
            long count = c.longParam("count", 1);
            if (count <= 0) {
                throw new Fail(Fail.BAD_REQUEST, "count must be positive");
            }
            PartyRoutes.Room room = c.store.rooms.get(c.longParam("liveRoomNo", -1));
            if (room == null || !room.members.contains(me.id)) {
                throw new Fail(Fail.FORBIDDEN, "not in this room");
            }
            long price = ((Integer) sticker[3]) * count;
            if (me.coins < price) {
                throw new Fail(PartyRoutes.NO_BALANCE, "not enough coins");
            }
            me.coins -= price;
            long now = System.currentTimeMillis();
            String type = "eject".equals(c.param("scene", "")) ? MSG_EJECT_END : MSG_STICKER;
            Map<String, Object> body = J.obj("type", Integer.parseInt(type), "sticker", item(sticker), "count", count);
            if (!c.param("randomResult", "").isEmpty()) {
                body.put("random", J.obj("result", Integer.parseInt(c.param("randomResult")), "picUrl", ""));
            }
            c.store.messages.add(new Store.Message(me.id, room.chatRoomId, type, J.write(body), now));
            deliver(c.store, me, room.chatRoomId, body, now);
            return J.obj("coins", me.coins, "time", now);
        });
    }

    /**
     * The sticker in the room's chat room, as the IM server delivers it: a chat message of type 0 (serverExt, with the
     * sender's profile) that its clientExt makes a sticker (type 103, or 104 for the end of an eject run).
     */
    private static void deliver(Store s, Store.User from, String chatRoomId, Map<String, Object> sticker, long now) {
        ChatRoomMessage m = new ChatRoomMessage(chatRoomId, MsgTypeEnum.text, now);
        m.setFromAccount(from.id);
        m.setContent("");
        m.setRemoteExtension(J.obj("serverExt", J.obj("type", 0, "user", ProfileRoutes.profile(s, from, from)),
                "clientExt", sticker));
        NimStandIn.receive(m);
    }
}
