package com.netease.nepreload.pull.gslb;

import com.netease.nepreload.pull.status.PullStatus;

/**
 * One stream address the GSLB server offers for a pull url: its priority, the time it reported,
 * the address and its CDN.
 */
public class GslbUrlInfo {
    public int priority;
    public int time;
    public String url;
    public PullStatus cdnType = PullStatus.unknown;
}
