// Stand-in for the security SDK's Result (com.netease.mobsec.xs.network): the answer to NTESCSDevice.getToken.
package com.netease.mobsec.xs.network;

public class Result {
    private final int code;
    private final String token;

    public Result(int code, String token) {
        this.code = code;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
