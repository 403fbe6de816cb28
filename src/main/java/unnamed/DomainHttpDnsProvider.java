package unnamed;

import com.netease.httpdns.HttpDnsManager;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.request.DnsRequestManager;
import com.netease.httpdns.request.DomainRequestTask;

/**
 * Requests the httpdns service by its host name (the custom host of the options), resolved by the
 * system DNS; there is no other address to fall back to.
 */
public class DomainHttpDnsProvider extends BaseDnsProvider {

    @Override
    public DNSServer selectServer(TaskStateHolder taskStateHolder) {
        return toDnsServer(taskStateHolder);
    }

    @Override
    public HttpResponse3 resolve(DomainRequestTask domainRequestTask) throws Exception {
        return executeDomainRequest(domainRequestTask);
    }

    @Override
    protected String getDefaultHost() {
        return "";
    }

    @Override
    protected String getServerAddress(boolean useHttp) {
        return HttpDnsManager.getInstance().getOptions().getCustomHttpDnsHost();
    }

    @Override
    protected void onHijackingDetected(boolean hijacked) {
        if (hijacked) {
            DnsRequestManager.getInstance().onHttpHijacking(true);
        }
    }

    @Override
    protected String pickFallbackServer(TaskStateHolder taskStateHolder) {
        return null;
    }
}
