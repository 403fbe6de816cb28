// Stand-in for the IM SDK's ChatRoomMessage (com.netease.nimlib.sdk.chatroom.model): a message of a chat room (party
// room); its session id is the room id.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatRoomMessage extends IMMessage {
    public ChatRoomMessage(String roomId, MsgTypeEnum msgType, long time) {
        super(roomId, SessionTypeEnum.ChatRoom, msgType, time);
    }
}
