package com.netease.nepreload.pull;

import com.netease.nepreload.pull.gslb.GslbUrlInfo;

import java.util.List;

import unnamed.GslbStatistics;

/**
 * The GSLB answer for one pull url: whether the lookup succeeded, the stream addresses it offers
 * (best first), the server address that answered and its timing statistics.
 */
public class StreamPullResult {
    public String url;
    public boolean valid;
    public List<GslbUrlInfo> streams;
    public String address;
    public GslbStatistics statistics;
}
