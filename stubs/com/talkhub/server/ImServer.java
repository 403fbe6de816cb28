// Part of the replacement of the app's servers (stubs/com/talkhub/server), which stand in for the app's own HTTP API
// on this machine: the IM server's answers to the IM SDK stand-in (NimStandIn.setServer). An IM login needs the IM
// token this server issued to that user; a message to a user is refused when either has blocked the other, and kept
// for the receiver, whose copy reaches this device while the receiver is logged in on it; a team message goes to its
// group (GroupRoutes) or family (FamilyRoutes), which has it delivered; a chat room must exist to be entered. It pushes
// the server's notices (custom notifications) to the user logged in on this device, a room's notices (custom chat room
// messages) and another member's chat room lines to the room's chat room.
package com.talkhub.server;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.Map;

final class ImServer implements NimStandIn.Server {
    /** The IM server's codes: wrong account or token, and a receiver who has blocked the sender. */
    static final int BAD_TOKEN = 302;
    static final int IN_BLACKLIST = 7101;

    private final Store store;

    ImServer(Store store) {
        this.store = store;
    }

    static void register() {
        // The IM login token of the caller, with the chat room addresses to link to.
        AppServer.on("middle/im/token-and-chatroom-addr/get", c -> {
            Store.User u = c.user();
            return J.obj("token", u.imToken, "accId", u.id, "addr", Collections.singletonList(AppServer.host()));
        });
        AppServer.on("livestream/im/imto", c -> J.obj("imto", c.user().imToken));
        // The IM login token of the caller alone (INimTokenApi), and the link addresses of a chat room entered on its own.
        AppServer.on("middle/im/token/get", c -> {
            Store.User u = c.user();
            return J.obj("token", u.imToken, "accId", u.id, "uid", u.id);
        });
        for (String path : new String[]{"middle/im/chatroom/addr/get", "middle/im/cb/chatroom/addr/get", "middle/im/pf/chatroom/addr/get"}) {
            AppServer.on(path, c -> J.obj("addr", Collections.singletonList(AppServer.host()), "accId", c.user().id, "token", c.user().imToken));
        }
    }

    /**
     * Pushes a custom notification of that type to a user (its "serverExt": type and content), as the IM server does
     * to a logged-in client: it reaches this device's IM client while the user is logged in on it.
     */
    static void push(Store.User to, int type, Map<String, Object> content) {
        if (!to.id.equals(NimStandIn.get().getAccount())) {
            return;
        }
        CustomNotification n = new CustomNotification();
        n.setSessionId(to.id);
        n.setSessionType(SessionTypeEnum.System);
        n.setTime(System.currentTimeMillis());
        n.setContent(J.write(J.obj("msgType", 0, "serverExt", J.obj("type", type, "content", content))));
        NimStandIn.receiveNotification(n);
    }

    /**
     * Sends a room notice of that type to a chat room, as the IM server does to the room's members: a custom message
     * whose payload the app's attachment parser reads (msgType 120, "persona_voice_room", then the notice's type and
     * content). It reaches this device's IM client while it is in that chat room.
     */
    static void toRoom(String chatRoomId, int type, Map<String, Object> content) {
        ChatRoomMessage m = new ChatRoomMessage(chatRoomId, MsgTypeEnum.custom, System.currentTimeMillis());
        m.setAttachment(NimStandIn.get().parseAttachment(J.write(J.obj("msgType", 120, "content",
                J.obj("type", "persona_voice_room", "content", J.obj("type", type, "content", content))))));
        NimStandIn.receive(m);
    }

    /**
     * A custom one-to-one message that the server sends in the name of a user (attach: its JSON payload), as the IM
     * server does: kept for the receiver, and it reaches this device's IM client while the receiver, or the sender (as
     * a message of its own), is logged in on it.
     */
    static void toUser(Store s, Store.User from, Store.User to, String attach) {
        s.messages.add(new Store.Message(from.id, to.id, String.valueOf(MsgTypeEnum.custom), attach, System.currentTimeMillis()));
        MessageRoutes.intimacyRose(s, from, to);
        String here = NimStandIn.get().getAccount();
        if (to.id.equals(here) || from.id.equals(here)) {
            IMMessage m = MessageBuilder.createCustomMessage(to.id.equals(here) ? from.id : to.id, SessionTypeEnum.P2P,
                    NimStandIn.get().parseAttachment(attach));
            m.setFromAccount(from.id);
            NimStandIn.receive(m);
        }
    }

    @Override
    public int login(LoginInfo info) {
        synchronized (store) {
            Store.User u = store.get(info.getAccount());
            return u != null && info.getToken().equals(u.imToken) ? NimStandIn.OK : BAD_TOKEN;
        }
    }

    @Override
    public int send(IMMessage message) {
        synchronized (store) {
            Store.User from = store.get(message.getFromAccount());
            if (from == null) {
                return BAD_TOKEN;
            }
            if (message instanceof ChatRoomMessage) {
                // To the room's other members: this device gets it while in that chat room; its own lines it shows as sent.
                if (!from.id.equals(NimStandIn.get().getAccount())) {
                    NimStandIn.receive(message);
                }
                return NimStandIn.OK;
            }
            if (message.getSessionType() == SessionTypeEnum.Team) {
                int code = GroupRoutes.send(store, from, message);
                return code == NimStandIn.NOT_FOUND ? FamilyRoutes.send(store, from, message) : code;
            }
            if (message.getSessionType() != SessionTypeEnum.P2P) {
                return NimStandIn.OK;
            }
            Store.User to = store.get(message.getSessionId());
            if (to == null) {
                return NimStandIn.NOT_FOUND;
            }
            if (store.blocked(from, to)) {
                return IN_BLACKLIST;
            }
            store.messages.add(new Store.Message(from.id, to.id, String.valueOf(message.getMsgType()),
                    message.getContent(), message.getTime()));
            MessageRoutes.intimacyRose(store, from, to);
            // The receiver's copy (its session is the sender) reaches this device's IM client while the receiver is logged in on it.
            if (to.id.equals(NimStandIn.get().getAccount()) && !from.id.equals(to.id)) {
                IMMessage copy = new IMMessage(from.id, SessionTypeEnum.P2P, message.getMsgType(), message.getTime());
                copy.setFromAccount(from.id);
                copy.setContent(message.getContent());
                copy.setAttachment(message.getAttachment());
                copy.setRemoteExtension(message.getRemoteExtension());
                copy.setConfig(message.getConfig());
                NimStandIn.receive(copy);
            }
            return NimStandIn.OK;
        }
    }

    @Override
    public int enterChatRoom(EnterChatRoomData data) {
        synchronized (store) {
            return store.chatRooms.contains(data.getRoomId()) ? NimStandIn.OK : NimStandIn.NOT_FOUND;
        }
    }
}
