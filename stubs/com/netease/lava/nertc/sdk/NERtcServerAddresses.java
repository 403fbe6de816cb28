// Stand-in for the RTC SDK's NERtcServerAddresses (com.netease.lava.nertc.sdk): private server addresses for the
// engine.
package com.netease.lava.nertc.sdk;

public class NERtcServerAddresses {
    public String channelServer;
    public String statisticsServer;
    public String statisticsDispatchServer;
    public String roomServer;
    public String compatServer;
    public String nosLbsServer;
    public String nosUploadSever;
    public String nosTokenServer;
    public String cloudProxyServer;
    public String webSocketProxyServer;
    public String quicProxyServer;
    public String mediaProxyServer;
    public boolean useIPv6;
}
