// Stand-in for the APM SDK's HttpDns (com.netease.mam.agent.httpdns): tells the agent whether an address came from the
// app's HTTP DNS.
package com.netease.mam.agent.httpdns;

public interface HttpDns {
    boolean isHttpDns(String host, String ip);
}
