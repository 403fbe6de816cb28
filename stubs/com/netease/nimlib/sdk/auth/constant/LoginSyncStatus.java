// Stand-in for the IM SDK's LoginSyncStatus (com.netease.nimlib.sdk.auth.constant): the data sync that follows a login.
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    NO_BEGIN, BEGIN_SYNC, SYNC_COMPLETED
}
