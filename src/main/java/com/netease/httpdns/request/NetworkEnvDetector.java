/*
 * Pings the IPv4 and IPv6 servers known to the server cache and reports one IpStackType to the
 * callback. detect runs both probes in parallel on the executor, blocks until both finish, then
 * maps the two reachability flags to dual stack, IPv6, IPv4 or FAILED. When IPv6 requests are
 * turned off, it reports IPV4 at once without probing.
 */
package com.netease.httpdns.request;

import java.util.concurrent.CountDownLatch;

import com.netease.httpdns.HttpDnsManager;
import com.netease.httpdns.cache.ServerCacheManager;

import unnamed.AsyncExecutor;
import unnamed.IpStackType;
import unnamed.PingLatencyProbe;

public class NetworkEnvDetector {

    /**
     * Written by a probe task and read after the latch wait; the latch makes that write visible to
     * the waiting thread.
     */
    private boolean ipv4Reachable = false;

    private boolean ipv6Reachable = false;

    private DetectCallback callback;

    public NetworkEnvDetector(DetectCallback callback) {
        this.callback = callback;
    }

    interface DetectCallback {
        void onResult(IpStackType ipStackType);
    }

    private void notifyCallback(IpStackType ipStackType) {
        DetectCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(ipStackType);
        }
    }

    public void detect() {
        if (!HttpDnsManager.getInstance().getOptions().isOpenIpv6Request()) {
            notifyCallback(IpStackType.IPV4);
            return;
        }
        final String ipv4Server = ServerCacheManager.getInstance().getServerForType(IpStackType.IPV4);
        final String ipv6Server = ServerCacheManager.getInstance().getServerForType(IpStackType.IPV6);
        // Counts two probes. Each task counts down whether or not its probe succeeded, so the wait
        // ends once both have finished.
        final CountDownLatch latch = new CountDownLatch(2);
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PingLatencyProbe latencyProbe = new PingLatencyProbe();
                int pingStatus = latencyProbe.probe(ipv4Server);
                // A probe counts as reachable only when it did not return -1 and its result is no
                // greater than the probe's timeout.
                if (pingStatus != -1 && pingStatus <= latencyProbe.getTimeout()) {
                    ipv4Reachable = true;
                }
                latch.countDown();
            }
        });

        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PingLatencyProbe latencyProbe = new PingLatencyProbe();
                int pingStatus = latencyProbe.probe(ipv6Server);
                if (pingStatus != -1 && pingStatus <= latencyProbe.getTimeout()) {
                    ipv6Reachable = true;
                }
                latch.countDown();
            }
        });

        // If the wait is interrupted, the decision below uses whichever flags were set by then.
        try {
            latch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ipv6Reachable && ipv4Reachable) {
            notifyCallback(IpStackType.IP_DUAL_STACK);
        } else if (ipv6Reachable) {
            notifyCallback(IpStackType.IPV6);
        } else if (ipv4Reachable) {
            notifyCallback(IpStackType.IPV4);
        } else {
            notifyCallback(IpStackType.FAILED);
        }
    }

}
