// Stand-in for the preload SDK's StreamPuller (com.netease.nepreload.pull): the GSLB client that asks the maker's
// scheduling service for faster stream addresses of a pull url. That service cannot be had here: every lookup
// answers at once, successfully, with no alternative address, so callers keep the url they have (as the push side
// does).
package com.netease.nepreload.pull;

import java.util.ArrayList;

public class StreamPuller {
    private boolean useHttpDns;
    private boolean useLocalDns;

    public void setUseHttpDns(boolean useHttpDns) {
        this.useHttpDns = useHttpDns;
    }

    public void setUseLocalDns(boolean useLocalDns) {
        this.useLocalDns = useLocalDns;
    }

    public StreamPullResult pull(String url) {
        StreamPullResult result = new StreamPullResult();
        result.url = url;
        result.valid = true;
        result.streams = new ArrayList<>();
        return result;
    }
}
