/*
 * Fills in server selection and request steps of a BaseDnsProvider using the ServerCacheManager
 * and DnsRequestManager singletons. Every server pick passes true to the cache. Fallback picks
 * exclude, then extend, the failure URLs kept in the task's TaskStateHolder.
 */
package unnamed;

import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.request.DnsRequestManager;
import com.netease.httpdns.request.DomainRequestTask;

public class HttpDnsProvider2 extends BaseDnsProvider {
//拼接服务器地址与端口：true 为 80，false 为 443
    @Override
    protected String getServerAddress(boolean aPlainHttp) {
        // The port is appended to whatever the cache returns, so an address host becomes host:443
        // for a non-plain request.
        String result = ServerCacheManager.getInstance().pickRandomServer(true);
        if (aPlainHttp) {
            result = result + ":80";
        } else {
            result = result + ":443";
        }
        return result;
    }

//选取不在失败列表中的服务器地址，并将其记入失败列表
    @Override
    protected String pickFallbackServer(TaskStateHolder aTaskStateHolder) {
        String result = ServerCacheManager.getInstance().pickServerExcluding(true, aTaskStateHolder.getFailureUrls());
        // Recording the pick right away means the next fallback call for the same task skips this
        // server.
        aTaskStateHolder.addFailureUrl(result);
        return result;
    }

//委托给 executeDomainRequest
    @Override
    public HttpResponse3 resolve(DomainRequestTask domainRequestTask) throws Exception {
        return executeDomainRequest(domainRequestTask);
    }

//委托给 toDnsServer
    @Override
    public DNSServer selectServer(TaskStateHolder holder) {
        return toDnsServer(holder);
    }

//httpdns 服务的 host
    @Override
    protected String getDefaultHost() {
        return "httpdns.provider.example";
    }

//仅在开启时通知 DnsRequestManager 的 onHttpHijacking
    @Override
    protected void onHijackingDetected(boolean aEnabled) {
        // A false flag is ignored, so hijacking is never reported as cleared.
        if (aEnabled) {
            DnsRequestManager.getInstance().onHttpHijacking(true);
        }
    }

}
