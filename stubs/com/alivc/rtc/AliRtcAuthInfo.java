// Stand-in for the Alibaba Cloud RTC engine (com.alivc.rtc): a plain engine with no media, no network.
package com.alivc.rtc;

/** What joining a channel needs: the channel, the user and the token that admits them. */
public class AliRtcAuthInfo {
    public String channelId;
    public String userId;
    public String appId;
    public String nonce;
    public String token;
    public String[] gslb;
    public long timestamp;
}
