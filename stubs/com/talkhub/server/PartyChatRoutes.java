// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the chat of a party room. A member of a room sends a text to the room's chat room; it is kept
// with the sender, the chat room and the time, like the IM server keeps one-to-one messages.
package com.talkhub.server;

final class PartyChatRoutes {
    private PartyChatRoutes() {
    }

    static void register() {
        // ChatRoomApi.sendMessage: chatroomId, msgType, bizType, clientExt, clientInfo and msgBody ({"msg": text}).
        AppServer.on("middle/im/chatroom/send", c -> {
            Store.User me = c.user();
            String chatRoomId = c.need("chatroomId");
            PartyRoutes.Room room = null;
            for (PartyRoutes.Room r : c.store.rooms.values()) {
                if (r.chatRoomId.equals(chatRoomId)) {
                    room = r;
                }
            }
            if (room == null) {
                throw new Fail(Fail.NOT_FOUND, "no such chat room");
            }
            if (!room.members.contains(me.id)) {
                throw new Fail(Fail.FORBIDDEN, "not in this room");
            }
            String body = c.need("msgBody");
            long now = System.currentTimeMillis();
            c.store.messages.add(new Store.Message(me.id, chatRoomId, c.param("msgType", "0"), body, now));
            return J.obj("chatroomId", chatRoomId, "time", now);
        });
    }
}
