package com.netease.cloudmusic.nim;

import java.util.ArrayList;

/**
 * The IM account of a user as the token endpoints return it: account id, token and, for chat rooms
 * entered on their own, the room link addresses.
 */
public class MiddleToken {

    private String uid;
    private String accId;
    private String token;
    private ArrayList<String> addr;
    private int type;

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

    public ArrayList<String> getAddr() {
        return addr;
    }

    public void setAddr(ArrayList<String> addr) {
        this.addr = addr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
