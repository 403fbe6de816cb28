/*
 * Callback that hands implementers a String-keyed map of DomainInfo results.
 */
package unnamed;

import com.netease.httpdns.module.DomainInfo;

import java.util.Map;

public interface DomainListener {

    void onDomainsResolved(Map<String, DomainInfo> domains);
}
