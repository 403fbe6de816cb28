/*
 * Chain step that removes IPv4 and IPv6 literal entries from the list the chain prepares. It keeps
 * every other string in its original order, duplicates included, then passes the filtered list to
 * chain.run and returns that call's result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StringListFilter implements StringListAction {

    private static final String logTag = "[" + StringListFilter.class.getSimpleName() + "]";

    @Override
    public List<String> execute(Operation.Task<List<String>, List<String>> chain) throws Exception {

        List<String> arr = chain.prepare();

        List<String> result = new ArrayList<String>();

        for (int i = 0, size = arr.size(); i < size; i++) {
            String tmp = arr.get(i);
            if (DnsHostFilter.isIpv4(tmp)) {
                continue;
            }

            if (DnsHostFilter.isIpv6(tmp)) {
                continue;
            }

            result.add(tmp);
        }

        // The filtered list is logged only when debug is enabled, which avoids building the
        // message otherwise.
        if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
            HttpDnsIpcConstants.ipcHelper.info(logTag + "after filter : " + result);
        }

        return chain.run(result);
    }

    @Override
    public void accept(List<String> result) throws Exception {

    }
}
