/*
 * Chain entry reporting IpStackType.IP_DUAL_STACK; DowngradeManager puts it, taken from FACTORY,
 * at the head of the dual-stack chain, ahead of the IPv4 and FAILED entries.
 */
package com.netease.httpdns.downgrade;

import unnamed.HttpDnsTask;
import unnamed.IpStackType;
import unnamed.LazyValue;
import unnamed.ResultProvider;
import unnamed.ServiceHolder;

public class DualStackDowngradeHandler extends HttpDnsTask {

    public static final LazyValue<ServiceHolder> FACTORY = new LazyValue<ServiceHolder>(new ResultProvider<ServiceHolder>() {
        @Override
        public ServiceHolder call() {
            return new DualStackDowngradeHandler();
        }
    });

    @Override
    public IpStackType getService() {
        return IpStackType.IP_DUAL_STACK;
    }

}
