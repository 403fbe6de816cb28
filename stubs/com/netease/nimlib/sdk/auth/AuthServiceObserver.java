// Stand-in for the IM SDK's AuthServiceObserver (com.netease.nimlib.sdk.auth): login status, sync and store events.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.auth.model.DatabaseStatus;

/**
 * A class here, where the SDK has an interface; NIMClient.getService builds one through its
 * no-argument constructor.
 */
public class AuthServiceObserver {
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NimStandIn.get().onlineStatus.set(observer, register);
    }

    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        NimStandIn.get().loginSync.set(observer, register);
    }

    public void observeIsDatabaseOpen(Observer<DatabaseStatus> observer, boolean register) {
        NimStandIn.get().database.set(observer, register);
    }
}
