// Stand-in for the RTC SDK's NERtcJoinChannelOptions (com.netease.lava.nertc.sdk): extra data for joining a channel.
package com.netease.lava.nertc.sdk;

public class NERtcJoinChannelOptions {
    public String customInfo;
    public String permissionKey;
}
