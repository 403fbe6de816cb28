// Stand-in for the IM SDK's ChatRoomServiceObserver (com.netease.nimlib.sdk.chatroom): room messages and room link
// status.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

/**
 * A class here, not the SDK's interface; NIMClient.getService builds one by reflection.
 */
public class ChatRoomServiceObserver {
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        NimStandIn.get().roomMessage.set(observer, register);
    }

    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        NimStandIn.get().roomStatus.set(observer, register);
    }
}
