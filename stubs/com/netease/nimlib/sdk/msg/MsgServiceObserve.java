// Stand-in for the IM SDK's MsgServiceObserve (com.netease.nimlib.sdk.msg): received messages, status changes, session
// list changes, notifications, revokes and receipts from the IM stand-in (NimStandIn).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.List;

/**
 * Unlike the SDK, where MsgServiceObserve is an interface obtained from NIMClient.getService, this
 * stub is a plain class whose methods pass each observer and register flag to NimStandIn.
 */
public class MsgServiceObserve {
    private final NimStandIn in = NimStandIn.get();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        in.receiveMessage.set(observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        in.msgStatus.set(observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        in.recentContact.set(observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        in.customNotification.set(observer, register);
    }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        in.revokeMessage.set(observer, register);
    }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        in.attachmentProgress.set(observer, register);
    }

    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        in.messageReceipt.set(observer, register);
    }
}
