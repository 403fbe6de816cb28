// Stand-in for the RTC SDK's LastmileProbeConfig (com.netease.lava.nertc.sdk): what a last-mile network probe
// measures.
package com.netease.lava.nertc.sdk;

public class LastmileProbeConfig {
    public boolean probeUplink;
    public boolean probeDownlink;
    public long expectedUplinkBitrate;
    public long expectedDownlinkBitrate;
}
