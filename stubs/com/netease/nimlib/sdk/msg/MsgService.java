// Stand-in for the IM SDK's MsgService (com.netease.nimlib.sdk.msg): send, store and query messages and the session
// list in the IM stand-in (NimStandIn).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RecentSession;
import com.netease.nimlib.sdk.msg.model.RecentSessionList;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgService {
    private final NimStandIn in = NimStandIn.get();

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        in.registerAttachmentParser(parser);
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // resend is ignored in this stub; in the SDK, true resends a message that failed instead
        // of sending a new one.
        return in.send(message);
    }

    /** Tells the other side that this user has read the session up to the message. */
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        // No receipt goes anywhere in this stub; it only answers null, while the SDK sends a read
        // receipt to the other side of the session.
        return in.answer(null);
    }

    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        return in.revoke(message);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        return in.saveToLocal(message, notify, 0);
    }

    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        return in.saveToLocal(message, notify, time);
    }

    public void updateIMMessage(IMMessage message) {
        in.update(message);
    }

    public void updateIMMessageStatus(IMMessage message) {
        in.updateStatus(message);
    }

    /** Stores the changed fields of a session entry (extension, tag...). */
    public void updateRecent(RecentContact contact) {
        in.updateRecent(contact);
    }

    public void updateRecentByMessage(IMMessage message, boolean notify) {
        in.updateRecentByMessage(message, notify);
    }

    /** Fetches a received message's file from its url to this device. */
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        // thumb is ignored here; in the SDK, true fetches only the thumbnail instead of the full
        // file.
        return in.download(message);
    }

    public void deleteChattingHistory(IMMessage message) {
        in.delete(message);
    }

    public InvocationFuture<Long> deleteMsgSelf(IMMessage message, String ext) {
        in.delete(message);
        return in.answer(System.currentTimeMillis());
    }

    public void clearChattingHistory(String sessionId, SessionTypeEnum sessionType) {
        in.clearHistory(sessionId, sessionType);
    }

    public void clearServerHistory(String sessionId, SessionTypeEnum sessionType) {
        // In this stub this does the same as clearChattingHistory, while the SDK's version removes
        // the session's history kept on the server.
        in.clearHistory(sessionId, sessionType);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        return in.queryByUuid(uuids);
    }

    public List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> list = in.query(anchor, 0, direction, limit, null);
        if (asc == (direction == QueryDirectionEnum.QUERY_OLD)) {
            Collections.reverse(list);
        }
        return list;
    }

    public InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long toTime,
            QueryDirectionEnum direction, int limit) {
        return in.answer(in.query(anchor, toTime, direction, limit, null));
    }

    public InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit,
            QueryDirectionEnum direction, boolean persist) {
        // persist is ignored in this stub; in the SDK, true also stores the fetched messages on
        // the device.
        return in.answer(in.query(anchor, toTime, direction, limit, null));
    }

    public InvocationFuture<List<IMMessage>> pullMessageHistoryExType(IMMessage anchor, long toTime, int limit,
            QueryDirectionEnum direction, MsgTypeEnum[] types, boolean persist, boolean persistClear) {
        return in.answer(in.query(anchor, toTime, direction, limit, types));
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return in.answer(in.recentContacts());
    }

    public List<RecentContact> queryRecentContactsBlock() {
        return in.recentContacts();
    }

    public RecentContact queryRecentContact(String sessionId, SessionTypeEnum sessionType) {
        return in.recentContact(sessionId, sessionType);
    }

    public RecentContact createEmptyRecentContact(String sessionId, SessionTypeEnum sessionType, long tag, long time,
            boolean saveToDB) {
        // saveToDB is ignored here; in the SDK, true also writes the new entry to its local
        // database.
        return in.createEmptyRecent(sessionId, sessionType, tag, time);
    }

    public void deleteRecentContact(RecentContact contact) {
        in.deleteRecent(contact.getContactId(), contact.getSessionType());
    }

    public void deleteRecentContact2(String sessionId, SessionTypeEnum sessionType) {
        in.deleteRecent(sessionId, sessionType);
    }

    /** Sessions of the list whose time lies in (minTimestamp, maxTimestamp] (0: no upper bound), newest first. */
    public InvocationFuture<RecentSessionList> queryMySessionList(long minTimestamp, long maxTimestamp, int needLastMsg,
            int limit, int hasMore) {
        List<RecentSession> sessions = new ArrayList<>();
        boolean more = false;
        for (RecentContact contact : in.recentContacts()) {
            if (contact.getTime() <= minTimestamp || (maxTimestamp > 0 && contact.getTime() > maxTimestamp)) {
                continue;
            }
            if (sessions.size() == limit) {
                more = true;
                break;
            }
            sessions.add(new RecentSession(contact));
        }
        return in.answer(new RecentSessionList(sessions, more));
    }

    public InvocationFuture<Void> deleteMySession(String[] sessionIds) {
        in.deleteSessions(sessionIds);
        return in.answer(null);
    }

    public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        in.clearUnread(sessionId, sessionType);
    }

    public void clearAllUnreadCount() {
        in.clearAllUnread();
    }

    public int getTotalUnreadCount() {
        return in.totalUnread();
    }

    public InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType,
            String ext) {
        return in.answer(in.stickTop(sessionId, sessionType, ext));
    }

    public InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        in.unstickTop(sessionId, sessionType);
        return in.answer(null);
    }

    public List<StickTopSessionInfo> queryStickTopSessionBlock() {
        return in.stickTopSessions();
    }
}
