/*
 * Both requests send the product key from the httpdns options and pass getVerifyHost as the host
 * to verify. toDnsServer walks from the subclass's address through fallbacks, recording each
 * success or failure in the TaskStateHolder, until one /s call succeeds or retries run out.
 * executeDomainRequest makes a single /d call, records failures with the DowngradeManager and,
 * over http, reports whether the body parsed as JSON.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.httpdns.HttpDnsManager;
import com.netease.httpdns.configuration.DnsOptions;
import com.netease.httpdns.downgrade.DowngradeManager;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.request.DomainRequestTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Requests the httpdns service: /s gives the server list, /d resolves a batch of domains. Subclasses
 * choose the address a request goes to and what a hijacked plain-http answer triggers.
 */
public abstract class BaseDnsProvider implements HttpDnsResolver {

    private static final String TAG = "[BaseDnsProvider]";

    /**
     * The check comes before each increment, so a holder starting at 0 tries at most three
     * addresses: the first plus two fallbacks.
     */
    private static final int MAX_RETRY_COUNT = 2;

    /**
     * 校验证书用的 host，为空时取 getDefaultHost()
     */
    protected abstract String getDefaultHost();

    /**
     * 请求地址（ip:port 或 host），useHttp 为 true 时走 http
     */
    protected abstract String getServerAddress(boolean useHttp);

    /**
     * Called after each successful /d request over http, with true when the body is not JSON.
     */
    protected abstract void onHijackingDetected(boolean hijacked);

    /**
     * 上一个地址失败后换用的地址，没有时返回 null
     */
    protected abstract String pickFallbackServer(TaskStateHolder taskStateHolder);

    private String getVerifyHost() {
        String customHost = HttpDnsManager.getInstance().getOptions().getCustomHttpDnsHost();
        return TextUtils.isEmpty(customHost) ? getDefaultHost() : customHost;
    }

    private static String buildUrl(boolean useHttp, String address, String path) {
        // The address goes in as given, so it may carry a port; only the scheme depends on
        // useHttp.
        return (useHttp ? "http://" : "https://") + address + path;
    }

    /**
     * 请求 /s，成功时返回以当前网络类型为 host、以返回内容为 ip 的服务器记录
     */
    protected DNSServer toDnsServer(TaskStateHolder taskStateHolder) {
        DnsOptions options = HttpDnsManager.getInstance().getOptions();
        boolean useHttp = options.isUseHttp();
        Map<String, String> params = new HashMap<>();
        params.put("product", options.getProductKey());
        String address = getServerAddress(useHttp);
        while (true) {
            // An empty address skips the request but still uses up a retry below.
            if (!TextUtils.isEmpty(address)) {
                HttpResponse3 response = HttpUtils.httpRequest(getVerifyHost(), buildUrl(useHttp, address, "/s"),
                        params, taskStateHolder.getConfig());
                if (response.isSuccess()) {
                    taskStateHolder.addSuccessUrl(address);
                    return new DNSServer(NetworkUtil.getNetworkType(), response.getBody(),
                            taskStateHolder.getFirstSource(), taskStateHolder.getSecondSource());
                }
                if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                    HttpDnsIpcConstants.ipcHelper.info(TAG + "/s failed: " + address + ", " + response.getErrorMessage());
                }
                taskStateHolder.addFailureUrl(address);
            }
            // At a count of 2 the method gives up with null instead of picking another address.
            if (taskStateHolder.getRetryCount() >= MAX_RETRY_COUNT) {
                return null;
            }
            taskStateHolder.incrementRetryCount();
            // The subclass sees the holder with its failure list and new count when choosing the
            // next address.
            address = pickFallbackServer(taskStateHolder);
            if (TextUtils.isEmpty(address)) {
                return null;
            }
        }
    }

    /**
     * 请求 /d 解析 task 中的域名；http 下返回的内容不是 JSON 时视为被劫持
     */
    protected HttpResponse3 executeDomainRequest(DomainRequestTask task) throws Exception {
        List<String> domains = task.getDomains();
        if (domains == null || domains.isEmpty()) {
            // No domains means no request and a null result, as does finding no address.
            return null;
        }
        DnsOptions options = HttpDnsManager.getInstance().getOptions();
        boolean useHttp = task.getSecureRequest();
        String address = getServerAddress(useHttp);
        if (TextUtils.isEmpty(address)) {
            // A fresh holder is used, so this choice knows nothing of earlier failures.
            address = pickFallbackServer(new TaskStateHolder());
        }
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product", options.getProductKey());
        // All domains go in one parameter, e.g. [x, y] becomes "x,y".
        params.put("domain", TextUtils.join(",", domains));
        HttpResponse3 response = HttpUtils.httpRequest(getVerifyHost(), buildUrl(useHttp, address, "/d"), params,
                HttpDnsManager.getInstance().getIpcClient());
        if (!response.isSuccess()) {
            // A failed answer is still returned to the caller, after the current time is recorded.
            DowngradeManager.getInstance().recordRequestTime(System.currentTimeMillis());
            return response;
        }
        // An https answer goes back without the body check.
        if (useHttp) {
            boolean hijacked;
            try {
                // Parsing is only a test; the caller gets the raw response.
                new JSONObject(response.getBody());
                hijacked = false;
            } catch (Exception e) {
                hijacked = true;
            }
            // Reported on every checked success, so the subclass also hears when nothing was
            // hijacked.
            onHijackingDetected(hijacked);
        }
        return response;
    }
}
