package unnamed;

import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.request.DnsRequestManager;
import com.netease.httpdns.request.DomainRequestTask;

public class HttpDnsRequest extends BaseDnsProvider {
    @Override
    protected String getHost() {
        // Fixed host name; the addresses used come from ServerCacheManager instead.
        return "httpdns.resolver.example";
    }

    @Override
    protected String buildAddressWithPort(boolean addPort) {
        String serverAddress = ServerCacheManager.getInstance().pickRandomServer(false);
        if (addPort) {
            return serverAddress + ":80";
        }
        return serverAddress + ":443";
    }

    @Override
    protected String resolveIp(TaskStateHolder taskStateHolder) {
        // Skips addresses already recorded as successful, then records this one so the next call
        // picks a different server.
        String serverAddress = ServerCacheManager.getInstance().pickServerExcluding(false, taskStateHolder.getSuccessUrls());
        taskStateHolder.addSuccessUrl(serverAddress);
        return serverAddress;
    }

    @Override
    protected void refreshService(boolean isForce) {
        // A non-forced refresh does nothing; only a forced one reports HTTP hijacking.
        if (isForce) {
            DnsRequestManager.getInstance().onHttpHijacking(true);
        }
    }

    @Override
    public HttpResponse3 performRequest(DomainRequestTask requestTask) throws Exception {
        return sendRequest(requestTask);
    }

    @Override
    public DNSServer resolveServer(TaskStateHolder taskStateHolder) {
        return buildServer(taskStateHolder);
    }
}
