// Stand-in for the IM SDK's ChatRoomService (com.netease.nimlib.sdk.chatroom): enter and leave chat rooms, send and
// fetch their messages, through the IM stand-in (NimStandIn).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

public class ChatRoomService {
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        // retryCount is ignored in this stub; the SDK retries entering the room up to that many
        // times.
        return NimStandIn.get().enterChatRoom(data);
    }

    public void exitChatRoom(String roomId) {
        NimStandIn.get().exitChatRoom(roomId);
    }

    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        // resend is ignored here, unlike the SDK, where true marks the send as a retry of a
        // message that failed.
        return NimStandIn.get().sendToRoom(message);
    }

    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryEx(String roomId, long startTime, int limit,
            QueryDirectionEnum direction) {
        return NimStandIn.get().roomHistory(roomId, startTime, limit, direction, null);
    }

    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit,
            QueryDirectionEnum direction, MsgTypeEnum[] types) {
        return NimStandIn.get().roomHistory(roomId, startTime, limit, direction, types);
    }
}
