/*
 * Counts, per host, the requests that were made as https to a trusted server but ended on a
 * non-https url. A host is reported as over the limit once its count reaches maxCount (3). Counts
 * live in a process-wide singleton and are grouped by the value NetworkFacade returns as the base
 * url, so each base url keeps its own host counts. recordRequest writes the counts and isOverLimit
 * reads them.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;

public class HttpsToHttpMonitor {
    private final static String TAG = "HttpsToHttpMonitor";
    private static int maxCount = 3;
    private final static HttpsToHttpMonitor INSTANCE = new HttpsToHttpMonitor();

    private ConcurrentHashMap<String, ConcurrentHashMap<String, Integer> > countsByUser = new ConcurrentHashMap<>(2);
    private volatile boolean overLimit = false;

    /**
     * Synchronized so that the read, increment and put of one host's count are not interleaved
     * between threads.
     */
    private synchronized void incrementCount(String host) {
        ConcurrentHashMap<String, Integer> httpsToHttpCounts = getCurrentUserCountMap();

        Integer count = httpsToHttpCounts.get(host);
        int curCount = (count == null ? 0 : count);

        curCount++;
        Logger4.logDebug(TAG, "addHttpsToHttpCount:" + host + ", count:" + curCount);
        httpsToHttpCounts.put(host, curCount);

        if (curCount >= maxCount && !overLimit) {
            overLimit = true;
        }
    }

    private ConcurrentHashMap<String, Integer> getCurrentUserCountMap() {
        String currentUser = NetworkFacade.getInstance().getBaseUrl();

        if (TextUtils.isEmpty(currentUser)) {
            // With no base url, a fresh throwaway map is returned, so increments are not kept and
            // getCount reports 0.
            return new ConcurrentHashMap<>(0);
        }

        ConcurrentHashMap<String, Integer> httpsToHttpCounts = countsByUser.get(currentUser);
        // 这里不存在同步，并发时可能多创建几个 ConcurrentHashMap<String, Integer>
        if (httpsToHttpCounts == null) {
            httpsToHttpCounts = new ConcurrentHashMap<>(1);
            countsByUser.put(currentUser, httpsToHttpCounts);
        }

        return httpsToHttpCounts;
    }

    private int getCount(String host) {
        Integer count = getCurrentUserCountMap().get(host);
        return (count == null ? 0 : count);
    }

    public void recordRequest(boolean isHttpsRequest, boolean trustHttpsServer, HttpUrl url) {
        // 1. 只有服务器是受信任服务器的情况下才允许做降级操作
        // 2. 我们要处理的是请求时https，而真实用的是http的降级检测
        if (trustHttpsServer && isHttpsRequest && !url.isHttps()) {  // 发生降级到http的请求
            incrementCount(url.host());
        }
    }

    public boolean isOverLimit(String host) {
        int curCount = getCount(host);
        Logger4.logDebug(TAG, "isOverMaxHttpsToHttpCount:" + host + ", curCount:" + curCount);
        // Example: after the third recorded downgrade to one host, curCount is 3 and this returns
        // true.
        return curCount >= maxCount;
    }

    public static HttpsToHttpMonitor getInstance() {
        return INSTANCE;
    }

    private HttpsToHttpMonitor() {

    }
}
