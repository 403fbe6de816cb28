// Stand-in for the IM SDK's RecentSession (com.netease.nimlib.sdk.msg.model): a session of the server-side session
// list.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class RecentSession implements Serializable {
    private final RecentContact contact;

    public RecentSession(RecentContact contact) {
        this.contact = contact;
    }

    /** The id as the server writes it: "p2p|id", "team|id"... */
    public String getSessionId() {
        return RecentSessionList.prefix(contact.getSessionType()) + contact.getContactId();
    }

    public long getUpdateTime() {
        return contact.getTime();
    }

    public RecentContact toRecentContact() {
        return contact;
    }
}
