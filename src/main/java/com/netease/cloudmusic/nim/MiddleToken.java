package com.netease.cloudmusic.nim;

import java.util.List;

/**
 * The IM account of a user as the token endpoints return it: account id, token and, for chat rooms
 * entered on their own, the room link addresses.
 */
public class MiddleToken {

    private String uid;
    private String accId;
    private String token;
    private List<String> addr;
    private int type;
    private boolean readAddr;

    /**
     * The business name the token endpoints take for a message type.
     */
    public static String getBizType(int type) {
        switch (type) {
            case 8:
                return "ksong";
            case 13:
                return "live";
            case 15:
                return "sunbird";
            default:
                return "heatup";
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccId() {
        return accId;
    }

    public void setAccId(String accId) {
        this.accId = accId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<String> getAddr() {
        return addr;
    }

    public void setAddr(List<String> addr) {
        this.addr = addr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Whether the room link addresses that came with this token were handed out already.
     */
    public boolean isReadAddr() {
        return readAddr;
    }

    public void setReadAddr(boolean readAddr) {
        this.readAddr = readAddr;
    }

    /**
     * A token stays valid only for the user it was fetched for; the token endpoints give one token
     * per user whatever the app type asking.
     */
    public boolean tokenValid(String userId, int appType) {
        return uid != null && uid.equals(userId);
    }
}
