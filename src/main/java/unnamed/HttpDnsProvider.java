/*
 * DNS provider that resolves domains through servers chosen from ServerCacheManager, passing true
 * to both of its pickers. selectServer and resolve hand the work to BaseDnsProvider's toDnsServer
 * and executeDomainRequest. When a server fails, pickFallbackServer picks one not yet in the
 * task's failure list and records it there, and onHijackingDetected tells DnsRequestManager only
 * when hijacking was found.
 */
package unnamed;

import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.request.DnsRequestManager;
import com.netease.httpdns.request.DomainRequestTask;

public class HttpDnsProvider extends BaseDnsProvider
{
    @Override
    public DNSServer selectServer(final TaskStateHolder taskStateHolder) {
        return this.toDnsServer(taskStateHolder);
    }

    @Override
    protected String getDefaultHost() {
        // An empty default host; no host value is supplied by this class.
        return "";
    }

    @Override
    protected String getServerAddress(final boolean useHttp) {
        final String scheme = ServerCacheManager.getInstance().pickRandomServer(true);
        if (useHttp) {
            final StringBuilder sb = new StringBuilder();
            sb.append(scheme);
            sb.append("");
            return sb.toString();
        }
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(scheme);
        sb2.append("");
        return sb2.toString();
    }

    @Override
    protected void onHijackingDetected(final boolean hijacked) {
        // A false argument is ignored, so this provider reports hijacking to DnsRequestManager but
        // never clears it.
        if (hijacked) {
            DnsRequestManager.getInstance().onHttpHijacking(true);
        }
    }

    @Override
    protected String pickFallbackServer(final TaskStateHolder taskStateHolder) {
        // The picked server is added to the failure list right away, so each later fallback call
        // for the same task excludes it and moves on to another.
        final String scheme = ServerCacheManager.getInstance().pickServerExcluding(true, taskStateHolder.getFailureUrls());
        taskStateHolder.addFailureUrl(scheme);
        return scheme;
    }

    @Override
    public HttpResponse3 resolve(final DomainRequestTask domainRequestTask) throws Exception {
        return this.executeDomainRequest(domainRequestTask);
    }
}
