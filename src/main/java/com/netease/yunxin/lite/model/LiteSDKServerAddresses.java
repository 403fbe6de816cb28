/*
 * Holds server endpoints and an IPv6 switch. Java code makes an instance with the public
 * constructor and sets the public fields, and native code reads each value back through a matching
 * @CalledByNative getter. Each getter returns its field unchanged, so an address left unset
 * reaches native code as null.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKServerAddresses {
    public String channelServer;
    public String cloudProxyServer;
    public String compatServer;
    public String mediaProxyServer;
    public String nosLbsServer;
    public String nosTokenServer;
    public String nosUploadSever;
    public String quicProxyServer;
    public String roomServer;
    public String statisticsBackupServer;
    public String statisticsDispatchServer;
    public String statisticsServer;
    public String webSocketProxyServer;
    /**
     * This is the only field with an explicit default; useIPv6 stays false unless it is changed.
     */
    public boolean useIPv6 = false;

    /**
     * Unlike the statistics classes, this constructor is public, so Java code can create and fill
     * this object.
     */
    public LiteSDKServerAddresses() {}

    @CalledByNative
    public String getChannelServer() {
        return channelServer;
    }

    @CalledByNative
    public String getCloudProxyServer() {
        return cloudProxyServer;
    }

    @CalledByNative
    public String getCompatServer() {
        return compatServer;
    }

    @CalledByNative
    public String getMediaProxyServer() {
        return mediaProxyServer;
    }

    @CalledByNative
    public String getNosLbsServer() {
        return nosLbsServer;
    }

    @CalledByNative
    public String getNosTokenServer() {
        return nosTokenServer;
    }

    @CalledByNative
    public String getNosUploadSever() {
        return nosUploadSever;
    }

    @CalledByNative
    public String getQuicProxyServer() {
        return quicProxyServer;
    }

    @CalledByNative
    public String getRoomServer() {
        return roomServer;
    }

    @CalledByNative
    public String getStatisticsBackupServer() {
        return statisticsBackupServer;
    }

    @CalledByNative
    public String getStatisticsDispatchServer() {
        return statisticsDispatchServer;
    }

    @CalledByNative
    public String getStatisticsServer() {
        return statisticsServer;
    }

    @CalledByNative
    public String getWebSocketProxyServer() {
        return webSocketProxyServer;
    }

    @CalledByNative
    public boolean isUseIPv6() {
        return useIPv6;
    }
}
