// Stand-in for the IM SDK's AuthService (com.netease.nimlib.sdk.auth): log in and out of the IM stand-in (NimStandIn).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NimStandIn;

public class AuthService {
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return NimStandIn.get().login(info);
    }

    public void logout() {
        NimStandIn.get().logout();
    }
}
