/*
 * Picks httpdns servers and runs domain lookups, trying the servers that ServerCacheManager
 * returns for true before those it returns for false. selectServer and resolve pass straight to
 * the base class helpers. getServerAddress draws a random server. pickFallbackServer draws one not
 * yet listed as failed in the task state and then adds it to that list. Only a true hijacking
 * result is passed on to DnsRequestManager.
 */
package unnamed;

import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.request.DnsRequestManager;
import com.netease.httpdns.request.DomainRequestTask;

/**
 * Requests the httpdns service on a dual-stack network: IPv6 servers first, then IPv4 ones.
 */
public class DualStackDnsProvider extends BaseDnsProvider {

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
        String server = ServerCacheManager.getInstance().pickRandomServer(true);
        // The false pool is asked only when the true pool yields null.
        return server != null ? server : ServerCacheManager.getInstance().pickRandomServer(false);
    }

    @Override
    protected void onHijackingDetected(boolean hijacked) {
        if (hijacked) {
            DnsRequestManager.getInstance().onHttpHijacking(true);
        }
    }

    @Override
    protected String pickFallbackServer(TaskStateHolder taskStateHolder) {
        // Servers already in the task's failure list are excluded, so each retry of one task moves
        // on to a server it has not tried.
        String server = ServerCacheManager.getInstance().pickServerExcluding(true, taskStateHolder.getFailureUrls());
        if (server == null) {
            server = ServerCacheManager.getInstance().pickServerExcluding(false, taskStateHolder.getFailureUrls());
        }
        // The chosen server is listed as failed before it is used, so the next fallback for this
        // task skips it even if this attempt works.
        taskStateHolder.addFailureUrl(server);
        return server;
    }
}
