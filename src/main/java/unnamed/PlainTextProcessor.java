/*
 * Chain step for HTTP DNS that runs the rest of the chain only when the SDK is initialized, DNS
 * requests are enabled, and the network is not slow or unknown. In any other case it returns an
 * empty list, and it logs the reason when the SDK is uninitialized or the network is weak.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import com.netease.httpdns.HttpDnsManager;
import com.netease.httpdns.request.DnsRequestManager;

public class PlainTextProcessor implements StringListAction {
    @Override
    public List<String> execute(Operation.Chain<List<String>, List<String>> chain) throws Exception {
        // 判断sdk是否初始化
        if (HttpDnsManager.getInstance().isInitialized() == false) {
            TaggedLogger logger = HttpDnsIpcConstants.logger;
            if (logger.isLoggable()) {
                logger.log("[HttpDnsService]handlerMultiHttpDNS, sdk还未初始化。");
            }
            // Collections.emptyList is immutable, so callers cannot add to the list they get back.
            return Collections.emptyList(); // 没初始化
        }
        if (!DnsRequestManager.getInstance().isEnabled()) {
            return Collections.emptyList();
        }
        if (NetworkUtil.isSlowOrUnknown()) {
            TaggedLogger logger = HttpDnsIpcConstants.logger;
            if (logger.isLoggable()) {
                logger.log("[PreconditionsFilter]handler, 当前处于弱网。");
            }
            return Collections.emptyList();
        }
        // chain.prepare() supplies the input for the next step, and that step's result is returned
        // unchanged.
        return chain.run(chain.prepare());
    }

    @Override
    public void onResult(List<String> strings) throws Exception {

    }
}
