// Stand-in for the URS login SDK's URSAccount (com.netease.loginapi.expose.vo): the account and URS token after an SMS or mail code check.
package com.netease.loginapi.expose.vo;

public class URSAccount {
    private final String ssn;
    private final String token;

    public URSAccount(String ssn, String token) {
        this.ssn = ssn;
        this.token = token;
    }

    public String getSSN() {
        return ssn;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "URSAccount{ssn=" + ssn + ", token=" + token + "}";
    }
}
