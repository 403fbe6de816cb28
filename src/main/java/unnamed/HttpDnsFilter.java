/*
 * A filter step in a chain over host-name lists: execute takes the list left by earlier steps from
 * task.prepare, keeps in their order only the domains the HTTP DNS options do not mark for
 * filtering, logs the kept list when debug logging is on, and returns what task.run produces from
 * it.
 */
package unnamed;

import com.netease.httpdns.HttpDnsManager;
import com.netease.httpdns.configuration.DnsOptions;

import java.util.ArrayList;
import java.util.List;

public class HttpDnsFilter implements StringListAction {

    private static final String TAG = "[" + HttpDnsFilter.class.getSimpleName() + "]";


    @Override
    public void accept(List<String> currentHosts) throws Exception {

    }

    @Override
    public List<String> execute(Operation.Task<List<String>, List<String>> task) throws Exception {
        List<String> resultAfterOtherFilter = task.prepare();
        List<String> resultAfterHttpDnsFilter = new ArrayList<>();
        int len = resultAfterOtherFilter.size();
        // The options are fetched once per call and applied to every domain in this pass.
        DnsOptions dnsOptions = HttpDnsManager.getInstance().getOptions();
        for (int i = 0; i < len; i++) {
            String domain = resultAfterOtherFilter.get(i);
            if (!dnsOptions.isDomainNeedFilter(domain)) {
                resultAfterHttpDnsFilter.add(domain);
            }
        }
        if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
            HttpDnsIpcConstants.ipcHelper.info(TAG + "after filter : " + resultAfterHttpDnsFilter);
        }
        return task.run(resultAfterHttpDnsFilter);
    }
}
