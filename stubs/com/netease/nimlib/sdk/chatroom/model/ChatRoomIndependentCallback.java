// Stand-in for the IM SDK's ChatRoomIndependentCallback (com.netease.nimlib.sdk.chatroom.model): for a chat room
// entered without the IM login, gives the addresses to link to (the app fetches them from its server).
package com.netease.nimlib.sdk.chatroom.model;

import java.util.List;

public interface ChatRoomIndependentCallback {
    List<String> getChatRoomLinkAddresses(String appKey, String roomId);
}
