// Stand-in for the RTC SDK's NERtcMediaRelayParam (com.netease.lava.nertc.sdk): where a channel's media is relayed to.
package com.netease.lava.nertc.sdk;

import java.util.HashMap;
import java.util.Map;

public class NERtcMediaRelayParam {
    /** One channel: its name, token and the uid used in it. */
    public static class ChannelMediaRelayInfo {
        private final String channelToken;
        private final String channelName;
        private final long channelUid;

        public ChannelMediaRelayInfo(String channelToken, String channelName, long channelUid) {
            this.channelToken = channelToken;
            this.channelName = channelName;
            this.channelUid = channelUid;
        }

        public String getChannelToken() {
            return channelToken;
        }

        public String getChannelName() {
            return channelName;
        }

        public long getChannelUid() {
            return channelUid;
        }
    }

    /** The destination channels by name. */
    public static class ChannelMediaRelayConfiguration {
        private final Map<String, ChannelMediaRelayInfo> destInfos = new HashMap<>();

        public void setDestChannelInfo(String channelName, ChannelMediaRelayInfo info) {
            destInfos.put(channelName, info);
        }

        public Map<String, ChannelMediaRelayInfo> getDstMediaInfo() {
            return destInfos;
        }
    }
}
