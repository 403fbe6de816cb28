/*
 * Chain entry reporting IpStackType.DOMAIN; DowngradeManager.resetDowngradeHandler places it,
 * taken from FACTORY, before the FAILED entry when the DOMAIN stack is requested.
 */
package com.netease.httpdns.downgrade;

import unnamed.HttpDnsTask;
import unnamed.IpStackType;
import unnamed.LazyValue;
import unnamed.ResultProvider;
import unnamed.ServiceHolder;

public class DomainDowngradeHandler extends HttpDnsTask {

    public static final LazyValue<ServiceHolder> FACTORY = new LazyValue<ServiceHolder>(new ResultProvider<ServiceHolder>() {
        @Override
        public ServiceHolder call() {
            return new DomainDowngradeHandler();
        }
    });

    @Override
    public IpStackType getService() {
        return IpStackType.DOMAIN;
    }

}
