/*
 * Chain entry reporting IpStackType.IPV4; DowngradeManager uses it as the fallback after
 * dual-stack or IPv6 and as the only working entry of the IPv4 chain.
 */
package com.netease.httpdns.downgrade;

import unnamed.HttpDnsTask;
import unnamed.IpStackType;
import unnamed.LazyValue;
import unnamed.ResultProvider;
import unnamed.ServiceHolder;

public class Ipv4DowngradeHandler extends HttpDnsTask {

    public static final LazyValue<ServiceHolder> FACTORY = new LazyValue<ServiceHolder>(new ResultProvider<ServiceHolder>() {
        @Override
        public ServiceHolder call() {
            return new Ipv4DowngradeHandler();
        }
    });

    @Override
    public IpStackType getService() {
        return IpStackType.IPV4;
    }

}
