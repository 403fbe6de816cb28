package unnamed;

import com.netease.httpdns.module.DomainInfo;

import java.util.Map;

/**
 * Receives the domains resolved by an asynchronous httpdns request, keyed by domain.
 */
public interface DomainResultCallback {

    void onDomainsResolved(Map<String, DomainInfo> resultMap);
}
