// Stand-in for the IM SDK's StatusCode (com.netease.nimlib.sdk): the online status of the IM login.
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID(0, "invalid"),
    UNLOGIN(1, "not logged in"),
    NET_BROKEN(2, "network broken"),
    CONNECTING(3, "connecting"),
    LOGINING(4, "logging in"),
    SYNCING(5, "syncing"),
    LOGINED(6, "logged in"),
    KICKOUT(7, "kicked out"),
    FORBIDDEN(8, "forbidden"),
    PWD_ERROR(9, "wrong token");

    private final int value;
    private final String desc;

    StatusCode(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /** True where the client will not log in again by itself: refused, kicked out or logged out. */
    public boolean wontAutoLogin() {
        return this == UNLOGIN || this == KICKOUT || this == FORBIDDEN || this == PWD_ERROR || this == INVALID;
    }
}
