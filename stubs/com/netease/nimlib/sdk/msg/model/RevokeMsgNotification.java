// Stand-in for the IM SDK's RevokeMsgNotification (com.netease.nimlib.sdk.msg.model): tells that a message was taken
// back.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.RevokeType;

import java.io.Serializable;

public class RevokeMsgNotification implements Serializable {
    private final IMMessage message;
    private final String revokeAccount;
    private final RevokeType revokeType;
    private final String attach;

    public RevokeMsgNotification(IMMessage message, String revokeAccount, RevokeType revokeType, String attach) {
        this.message = message;
        this.revokeAccount = revokeAccount;
        this.revokeType = revokeType;
        this.attach = attach;
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getRevokeAccount() {
        return revokeAccount;
    }

    public RevokeType getRevokeType() {
        return revokeType;
    }

    /** What the one who took the message back added to the notice, or null. */
    public String getAttach() {
        return attach;
    }
}
