/*
 * Chain entry reporting IpStackType.IPV6; DowngradeManager puts it, taken from FACTORY, at the
 * head of the IPv6 chain, followed by the IPv4 and FAILED entries.
 */
package com.netease.httpdns.downgrade;

import unnamed.HttpDnsTask;
import unnamed.IpStackType;
import unnamed.LazyValue;
import unnamed.ResultProvider;
import unnamed.ServiceHolder;

public class Ipv6DowngradeHandler extends HttpDnsTask {

    public static final LazyValue<ServiceHolder> FACTORY = new LazyValue<ServiceHolder>(new ResultProvider<ServiceHolder>() {
        @Override
        public ServiceHolder call() {
            return new Ipv6DowngradeHandler();
        }
    });

    @Override
    public IpStackType getService() {
        return IpStackType.IPV6;
    }

}
