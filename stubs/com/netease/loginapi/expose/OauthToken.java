// Stand-in for the URS login SDK's OauthToken (com.netease.loginapi.expose): the URS token issued for a third-party sign-in.
package com.netease.loginapi.expose;

public class OauthToken {
    private final String token;
    private final String username;

    public OauthToken(String token, String username) {
        this.token = token;
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "OauthToken{username=" + username + ", token=" + token + "}";
    }
}
