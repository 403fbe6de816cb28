// Stand-in for the IM SDK's EnterChatRoomResultData (com.netease.nimlib.sdk.chatroom.model): the room that was entered.
package com.netease.nimlib.sdk.chatroom.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only the room id, unlike the SDK's result, which also carries the room's info and the
 * entering member.
 */
public class EnterChatRoomResultData implements Parcelable {
    private final String roomId;

    public EnterChatRoomResultData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
    }

    public static final Creator<EnterChatRoomResultData> CREATOR = new Creator<EnterChatRoomResultData>() {
        @Override
        public EnterChatRoomResultData createFromParcel(Parcel in) {
            return new EnterChatRoomResultData(in.readString());
        }

        @Override
        public EnterChatRoomResultData[] newArray(int size) {
            return new EnterChatRoomResultData[size];
        }
    };
}
