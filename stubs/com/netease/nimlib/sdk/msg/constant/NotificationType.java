// Stand-in for the IM SDK's NotificationType (com.netease.nimlib.sdk.msg.constant): the event a chat room
// notification announces.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn(1), ChatRoomMemberExit(2), ChatRoomMemberKicked(3), ChatRoomClose(4);

    private final int value;

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
