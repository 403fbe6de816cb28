/*
 * The final release() hands getService() to DnsRequestManager as the current IP stack type.
 */
package unnamed;

import com.netease.httpdns.request.DnsRequestManager;

public abstract class HttpDnsTask implements ServiceHolder{
    @Override
    public final void release() {
        DnsRequestManager.getInstance().setCurrentIpStackType(getService());
    }
}
