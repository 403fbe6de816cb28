/*
 * Chain entry reporting IpStackType.FAILED; DowngradeManager appends it last to every chain, and
 * while it is current isDomainRequestFreeze returns true until an upgrade returns to the head.
 */
package com.netease.httpdns.downgrade;

import unnamed.HttpDnsTask;
import unnamed.IpStackType;
import unnamed.LazyValue;
import unnamed.ResultProvider;
import unnamed.ServiceHolder;

public class FailedDowngradeHandler extends HttpDnsTask {

    public static final LazyValue<ServiceHolder> FACTORY = new LazyValue<ServiceHolder>(new ResultProvider<ServiceHolder>() {
        @Override
        public ServiceHolder call() {
            return new FailedDowngradeHandler();
        }
    });

    @Override
    public IpStackType getService() {
        return IpStackType.FAILED;
    }

}
