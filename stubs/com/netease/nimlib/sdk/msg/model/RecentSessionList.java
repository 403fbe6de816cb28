// Stand-in for the IM SDK's RecentSessionList (com.netease.nimlib.sdk.msg.model): one page of the server-side session
// list.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.List;

public class RecentSessionList implements Serializable {
    private final List<RecentSession> sessionList;
    private final boolean hasMore;

    public RecentSessionList(List<RecentSession> sessionList, boolean hasMore) {
        this.sessionList = sessionList;
        this.hasMore = hasMore;
    }

    public List<RecentSession> getSessionList() {
        return sessionList;
    }

    public boolean hasMore() {
        return hasMore;
    }

    static String prefix(SessionTypeEnum type) {
        return type == SessionTypeEnum.Team ? "team|" : type == SessionTypeEnum.P2P ? "p2p|" : type.name().toLowerCase() + "|";
    }
}
