// Stand-in for the IM SDK's SDKOptions (com.netease.nimlib.sdk): the options given to NIMClient.config.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public ServerAddresses serverConfig;
    public UserInfoProvider userInfoProvider;
    public boolean notifyStickTopSession;
    public boolean disableAwake;
    public boolean asyncInitSDK;
    public boolean shouldConsiderRevokedMessageUnreadCount;
    public boolean sessionReadAck;
}
