/*
 * A parcelable carrier that moves chat data across a process boundary: messages, recent contacts,
 * pinned sessions, attachment progress, a chat room entry result, session identity, flags and two
 * extra maps. Fields are filled through setters or helpers such as addMessage and putExtra.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order,
 * since the stream has no field tags. Message types are not parcelled as a field; they travel as
 * ordinals inside the extras map and are rebuilt lazily by getMsgTypes.
 */
package com.netease.play.nim.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.TransItem;

public class NimTransObj implements Parcelable {
    public NimTransObj() {}

    private int requestCode;
    //解析消息
    private ArrayList<IMMessage> messages;
    //解析最近会话列表
    private ArrayList<RecentContact> recentContacts;
    //解析会话置顶列表
    private ArrayList<StickTopSessionInfo> stickTopSessions;
    //解析文件传输进度信息列表
    private ArrayList<AttachmentProgress> attachmentProgress;
    //解析入群结果数据
    private EnterChatRoomResultData enterResult;
    private ArrayList<TransItem> items;
    //是否开启通知，默认开启
    private boolean notifyEnabled = true;
    /**
     * Default mode of 2, which is written to the parcel and exposed through getMode.
     */
    private int mode = 2;
    /**
     * Status defaults to 0, so isActive is false until a parcel brings in a status of 1.
     */
    private byte status = 0;
    //会话类型，参数对应{@link SessionTypeEnum}
    private int sessionType;
    /**
     * Priority defaults to 2, so isHighPriority is false unless priority is 1.
     */
    private int priority = 2;
    private boolean enabled = true;
    private boolean persistent = true;
    private boolean cacheable = false;
    private int roomType;
    private String sessionId;
    //传递会话名字
    private String sessionName;
    //消息类型
    private MsgTypeEnum[] msgTypes;
    private Map<String, String> stringExtras;
    private Map<String, Object> extras;

    /**
     * Creates the extras map on first access, so callers can add to the returned map directly.
     */
    public Map<String, Object> getExtras() {
        if (extras == null)
            extras = new HashMap<>();
        return extras;
    }

    public IMMessage getFirstMessage() {
        if (messages != null && messages.size() > 0) {
            Object message = messages.get(0);
            if (message instanceof IMMessage) {
                return (IMMessage) message;
            }
        }
        return null;
    }

    public RecentContact getFirstRecentContact() {
        if (recentContacts != null && recentContacts.size() > 0) {
            return recentContacts.get(0);
        }
        return null;
    }

    /**
     * Returns the same element as getFirstMessage, just without the type check.
     */
    public IMMessage peekMessage() {
        if (messages != null && messages.size() > 0) {
            return messages.get(0);
        }
        return null;
    }

    /**
     * Null values are skipped, so putting null for a key leaves any earlier value in place rather
     * than removing it.
     */
    public NimTransObj putExtra(String key, Object object) {
        if (extras == null)
            extras = new HashMap<>();
        if (object != null)
            extras.put(key, object);
        return this;
    }

    public void addMessage(IMMessage message) {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(message);
    }

    /**
     * Replaces the message's local extension with a new one-entry map, so any extension the
     * message already had is lost.
     */
    public static void attachResultCode(IMMessage message, int resultCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("resultCode", resultCode);
        message.setLocalExtension(map);
    }
    
    public void setMsgTypes(MsgTypeEnum[] msgTypes) {
        this.msgTypes = msgTypes;
        if (msgTypes != null) {
            // stored as ordinals so the types survive parceling inside the extras map
            int tmpTypes[] = new int[msgTypes.length];
            for (int i = 0; i < msgTypes.length; i++) {
                tmpTypes[i] = msgTypes[i].ordinal();
            }
            putExtra("param_message_type_enum", tmpTypes);
        }
    }
    
    /**
     * The default is returned only when no extras map exists; if the map exists but lacks the key,
     * the result is null. The value is cast unchecked, so a wrong expected type fails at the
     * caller, not here.
     */
    public @Nullable <T> T getExtra(@NonNull String key, @Nullable Class<T> clazz, @Nullable T defaultVal) {
        if (extras == null) {
            return defaultVal;
        }
        return (T) extras.get(key);
    }

    public NimTransObj putAllExtras(HashMap<String, Object> objectExtras) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.putAll(objectExtras);
        return this;
    }

    public ChatRoomMessage getChatRoomMessage() {
        if (messages != null && messages.size() > 0) {
            Object message = messages.get(0);
            if (message instanceof ChatRoomMessage) {
                return (ChatRoomMessage) message;
            }
        }
        return null;
    }

    /**
     * Always returns a new list, which is empty when there are no messages, and drops any message
     * that is not a chat room message.
     */
    public ArrayList<ChatRoomMessage> getChatRoomMessages() {
        ArrayList<ChatRoomMessage> messageList = new ArrayList<>();
        if (messages != null && messages.size() > 0) {
            for (IMMessage message : messages) {
                if (message instanceof ChatRoomMessage)
                    messageList.add((ChatRoomMessage) message);
            }
        }
        return messageList;
    }

    /**
     * A non-null cached array wins; otherwise the array is rebuilt from stored ordinals, e.g.
     * ordinals [0, 2] become values()[0] and values()[2]. With no extras map at all, the default
     * empty array gives an empty result; with a map lacking the key, the result stays null.
     */
    public MsgTypeEnum[] getMsgTypes() {
        if (msgTypes != null)
            return msgTypes;
        int[] tmpTypes = getExtra("param_message_type_enum", int[].class, new int[0]);
        if (tmpTypes != null) {
            msgTypes = new MsgTypeEnum[tmpTypes.length];
            MsgTypeEnum[] msgTypeEnums = MsgTypeEnum.values();
            for (int i = 0; i < tmpTypes.length; i++) {
                msgTypes[i] = msgTypeEnums[tmpTypes[i]];
            }
        }
        return msgTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field.
        dest.writeInt(this.requestCode);
        // true is written as 0x00 here
        dest.writeByte((byte) (this.notifyEnabled ? 0x00 : 0xff));
        // Each list or map write catches runtime errors and prints them, so the remaining fields
        // are still attempted.
        try {
            dest.writeList(messages);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        try {
            dest.writeList(recentContacts);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        try {
            dest.writeList(stickTopSessions);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        try {
            dest.writeList(attachmentProgress);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        dest.writeInt(this.roomType);
        dest.writeString(this.sessionId);
        try {
            dest.writeMap(extras);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        dest.writeInt(this.mode);
        dest.writeByte(this.status);
        dest.writeInt(this.sessionType);
        dest.writeInt(this.priority);
        // Like notifyEnabled, enabled uses an inverted encoding where true becomes 0x00, and the
        // reader checks for 0x00.
        dest.writeByte((byte) (this.enabled ? 0x00 : 0xff));
        // Persistent and cacheable use the usual encoding, with 0x01 meaning true.
        dest.writeByte((byte) (this.persistent ? 0x01 : 0x00));
        dest.writeByte((byte) (this.cacheable ? 0x01 : 0x00));
        try {
            dest.writeMap(stringExtras);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        dest.writeString(sessionName);
        try {
            dest.writeParcelable(enterResult, 0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        try {
            dest.writeList(items);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    protected NimTransObj(Parcel in) {
        this.requestCode = in.readInt();
        // Decodes the inverted flag written above: 0x00 means notifications on.
        this.notifyEnabled = in.readByte() == (byte) 0x00;
        // This class's own loader is used so that parcelable elements from the chat library can be
        // resolved.
        this.messages = in.readArrayList(getClass().getClassLoader());
        this.recentContacts = in.readArrayList(getClass().getClassLoader());
        this.stickTopSessions = in.readArrayList(getClass().getClassLoader());
        this.attachmentProgress = in.readArrayList(getClass().getClassLoader());
        this.roomType = in.readInt();
        this.sessionId = in.readString();
        this.extras = in.readHashMap(getClass().getClassLoader());
        this.mode = in.readInt();
        this.status = in.readByte();
        this.sessionType = in.readInt();
        this.priority = in.readInt();
        // enabled is true only for 0x00, mirroring its inverted write.
        this.enabled = in.readByte() == (byte) 0x00;
        this.persistent = in.readByte() == (byte) 0x01;
        this.cacheable = in.readByte() == (byte) 0x01;
        this.stringExtras = in.readHashMap(getClass().getClassLoader());
        this.sessionName = in.readString();
        this.enterResult = in.readParcelable(getClass().getClassLoader());
        this.items = in.readArrayList(getClass().getClassLoader());
    }

    /**
     * The standard creator that the platform uses to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<NimTransObj> CREATOR = new Creator<NimTransObj>() {
        @Override
        public NimTransObj createFromParcel(Parcel in) {
            return new NimTransObj(in);
        }

        @Override
        public NimTransObj[] newArray(int size) {
            return new NimTransObj[size];
        }
    };

    /**
     * Compares against the Boolean.TRUE instance, so only a stored boxed true counts. A missing
     * key or a missing map gives false.
     */
    public boolean isMultiChatRoom() {
        return getExtra("param_multi_chat_room", Boolean.class, false) == Boolean.TRUE;
    }

    public ArrayList<TransItem> getItems() {
        return items;
    }

    public boolean isActive() {
        return status == 1;
    }

    public int getRoomType() {
        return roomType;
    }

    /**
     * Maps the stored int to the enum through the library's lookup, so any int that setSessionType
     * stored is turned back into its type here.
     */
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.typeOfValue(sessionType);
    }

    public ArrayList<StickTopSessionInfo> getStickTopSessions() {
        return stickTopSessions;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isHighPriority() {
        return priority == 1;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    /**
     * Reads a fresh instance from the parcel's current position, which must be the start of data
     * written by writeToParcel.
     */
    public NimTransObj copyFromParcel(Parcel parcel) {
        return new NimTransObj(parcel);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAttachmentProgress(ArrayList<AttachmentProgress> attachmentProgress) {
        this.attachmentProgress = attachmentProgress;
    }

    public void setRecentContacts(ArrayList<RecentContact> recentContacts) {
        this.recentContacts = recentContacts;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMessages(ArrayList<IMMessage> messages) {
        this.messages = messages;
    }

    public void setItems(ArrayList<TransItem> items) {
        this.items = items;
    }

    public int getMode() {
        return mode;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public ArrayList<AttachmentProgress> getAttachmentProgress() {
        return attachmentProgress;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setStickTopSessions(ArrayList<StickTopSessionInfo> stickTopSessions) {
        this.stickTopSessions = stickTopSessions;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public ArrayList<RecentContact> getRecentContacts() {
        return recentContacts;
    }

    public String getSessionId() {
        return sessionId;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the session id is shown, which keeps log output short.
        return "id=" + sessionId;
    }

    public Map<String, String> getStringExtras() {
        return stringExtras;
    }

    public ArrayList<IMMessage> getMessages() {
        return messages;
    }
}
