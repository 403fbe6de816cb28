/*
 * Singleton entry point that turns host names into IP lists through a per-network domain cache,
 * with background batch requests for whatever the cache cannot answer. resolveDomains hands each
 * domain to dispatchDomainRequests, which splits them into usable cached entries, returned at
 * once, and domains to fetch. A background task requests those from DnsRequestManager and passes
 * the merged result to the caller's callback. init stores the application context and options and
 * starts scoring, the database, the notification service and a NetworkMonitor. onNetworkChanged
 * keeps the current and previous network type, and prefetchCachedDomains uses the previous type to
 * pick domains to re-resolve.
 */
package com.netease.httpdns;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.httpdns.cache.DomainCache;
import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.configuration.DnsOptions;
import com.netease.httpdns.ipc.ResultNotifyService;
import com.netease.httpdns.module.DomainInfo;
import com.netease.httpdns.request.DnsRequestManager;
import com.netease.httpdns.score.ScoreManager;
import com.netease.httpdns.score.socketScore.SocketScoreManager;
import com.netease.httpdns.util.NetworkMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Assertions;
import unnamed.BackgroundExecutor;
import unnamed.CollectionUtils;
import unnamed.DnsDbInitializer;
import unnamed.DomainResultCallback;
import unnamed.Event;
import unnamed.HttpDnsIpcConstants;
import unnamed.ControllerListener;
import unnamed.NetworkUtil;
import unnamed.ResponseListener;
import unnamed.ResultCallback;
import unnamed.StringCallback2;

public class HttpDnsManager implements ControllerListener {

    /**
     * Created lazily by getInstance; the second null check inside the class lock stops two racing
     * threads from each building a manager.
     */
    private static HttpDnsManager instance;

    private DnsOptions options;
    private ResponseListener ipcClient;

    private Context appContext;
    /**
     * Both network fields are written only by onNetworkChanged; lastNetworkType stays empty until
     * the first real change, so an earlier prefetchCachedDomains looks up the empty-string network
     * key.
     */
    private String currentNetworkType = "";
    private String lastNetworkType = "";

    /**
     * Static, so shared by the whole process; becomes true only when init reaches its last step
     * without an exception.
     */
    private static boolean initialized = false;
    /**
     * True until the first onNetworkChanged call, which only records the network type; while it is
     * true clearSocketScores does nothing.
     */
    private static boolean firstNetworkCheck = true;
    private final static String LOG_TAG = "[" + HttpDnsManager.class.getSimpleName() + "]";

    private NetworkMonitor networkMonitor;

    private HttpDnsManager() {
    }

    public static HttpDnsManager getInstance() {
        if (instance == null) {
            synchronized (HttpDnsManager.class) {
                if (instance == null) {
                    instance = new HttpDnsManager();
                }
            }
        }

        return instance;
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * Drops socket scores kept for the given network type, so stale measurements from the network
     * just left are not reused when it comes back.
     */
    private void clearSocketScores(@NonNull String networkType) {
        if (!firstNetworkCheck) {
            SocketScoreManager.getInstance().clearDomain(networkType);
        }
    }

    /**
     * When the IPC link attaches, pending domain requests are re-sent on a background thread
     * rather than on the callback's thread.
     */
    @Override
    public void onIPCAttached() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DnsRequestManager.getInstance().refreshDomainRequest();
            }
        });
    }

    @Override
    public void onIPCDetached() {

    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onStopped() {
    }

    private String stripScheme(@NonNull String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String domain = url;
        if (domain.contains("http://")) {
            domain = domain.replace("http://", "");
        }

        if (domain.contains("https://")) {
            domain = domain.replace("https://", "");
        }

        return domain;
    }

    /**
     * Returns the cached IPs synchronously. The callback runs only if resolveDomains starts a
     * background request and its result map is non-empty, so a fully cached domain never reaches
     * the callback. With no usable IPs it gets null twice; otherwise it gets the whole list and
     * then its first entry.
     */
    private List<String> resolveServerIps(final String baseUrl, final StringCallback2 callback) {
        final String domain = stripScheme(baseUrl);
        List<String> ips = new ArrayList<>();
        List<String> domainList = new ArrayList<>();
        domainList.add(domain);

        Map<String, DomainInfo> cachedResults = resolveDomains(domainList, new DomainResultCallback() {
            @Override
            public void onDomainsResolved(Map<String, DomainInfo> resultMap) {
                List<String> myUseIps = new ArrayList<>();

                if (resultMap != null && resultMap.size() > 0) {
                    DomainInfo domainInfo = resultMap.get(domain);
                    if (domainInfo != null) {
                        myUseIps = domainInfo.getUseIps();
                    }

                    if (callback != null) {
                        if (CollectionUtils.isNullOrEmpty(myUseIps)) {
                            callback.onStrings(null);
                            callback.onString(null);
                        } else {
                            callback.onStrings(myUseIps);
                            callback.onString(myUseIps.get(0));
                        }
                    }
                }
            }
        });

        // Stays an empty list when the domain was blacklisted, missing, expired or marked
        // resolved, because then it is absent from the cached map.
        if (cachedResults != null && cachedResults.size() > 0) {
            DomainInfo domainInfo = cachedResults.get(domain);
            if (domainInfo != null) {
                ips = domainInfo.getUseIps();

                if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                    HttpDnsIpcConstants.ipcHelper.info("[getDomainServerIpList] 获取有效缓存, domain: "
                            + baseUrl + "ips: " + ips);
                }
            }
        }
        return ips;
    }

    /**
     * Sorts each domain into one of four outcomes, in list order: empty or blacklisted is skipped;
     * missing, needsResolve or expired goes to needRequestCallback; isResolved is skipped;
     * anything else goes to cachedCallback. A domain listed twice is reported twice.
     */
    private void dispatchDomainRequests(@Nullable List<String> domainList,
                                        @NonNull ResultCallback<DomainInfo> cachedCallback,
                                        @NonNull ResultCallback<String> needRequestCallback) {
        if (CollectionUtils.isNullOrEmpty(domainList)) {
            if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                HttpDnsIpcConstants.ipcHelper.info(LOG_TAG + "getDomainDispatchEntity domainList isEmpty.");
            }
            return;
        }

        DnsOptions mOptions = getOptions();
        for (String domain : domainList) {
            if (TextUtils.isEmpty(domain)) {
                if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                    HttpDnsIpcConstants.ipcHelper.info(LOG_TAG + "getSingleIpByAsync domain :" + domain + "isEmpty.");
                }
                continue;
            }

            if (DomainCache.getInstance().isBlacklisted(domain)) {
                if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                    HttpDnsIpcConstants.ipcHelper.info(LOG_TAG + "getSingleIpByAsync domain :" + domain + "isDomainInBlackList.");
                }
                continue;
            }

            DomainInfo cacheDomainInfo = DomainCache.getInstance().getDomainInfo(domain);
            if (cacheDomainInfo == null || cacheDomainInfo.needsResolve() || cacheDomainInfo.isCacheExpired()) {
                // 缓存无效或过期，加入待请求列表
                if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                    HttpDnsIpcConstants.ipcHelper.info(LOG_TAG + "DomainResolvePreprocessing domain :" + domain + " 加到待请求队列中.");
                }
                needRequestCallback.onResult(new Event<>(String.class, domain));
                continue;
            }

            // These entries reach neither callback, so they appear neither in the cached result
            // nor in the request batch.
            if (cacheDomainInfo.isResolved()) {
                if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                    HttpDnsIpcConstants.ipcHelper.info(LOG_TAG + "DomainResolvePreprocessing domain :" + domain + " isWaiting.");
                }
                continue;
            }

            // mergeLocalDns acts on the object from getDomainInfo, which is a new DomainInfo built
            // from the stored one, so the entry held in DomainCache is not changed here.
            if (mOptions.isMatchMergeLocalRegex(domain)) {
                cacheDomainInfo.mergeLocalDns();
            }
            cachedCallback.onResult(new Event<>(DomainInfo.class, cacheDomainInfo));
        }
    }

    /**
     * 解析域名，先返回缓存中的结果，再异步请求需要更新的域名并通过回调返回。
     *
     * @param domainList 域名列表
     * @return 缓存中的域名信息
     */
    public Map<String, DomainInfo> resolveDomains(List<String> domainList, final DomainResultCallback callback) {
        // Empty or null input returns an immutable empty map and never calls the callback.
        if (CollectionUtils.isNullOrEmpty(domainList)) {
            if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                HttpDnsIpcConstants.ipcHelper.info(LOG_TAG + "getSingleIpByAsync domainList isEmpty.");
            }
            return Collections.emptyMap();
        }

        // resultMap collects entries keyed by their own domain; the set drops duplicates, so each
        // domain is requested at most once per call.
        final Map<String, DomainInfo> resultMap = new HashMap<>();
        final Set<String> needRequestDomainSet = new HashSet<>();
        dispatchDomainRequests(domainList, new ResultCallback<DomainInfo>() {
            @Override
            public void onResult(Event<DomainInfo> event) {
                DomainInfo domainInfo = event.getPayload();
                if (domainInfo != null) {
                    resultMap.put(domainInfo.getDomain(), domainInfo);
                }
            }
        }, new ResultCallback<String>() {
            @Override
            public void onResult(Event<String> event) {
                needRequestDomainSet.add(event.getPayload());
            }
        });

        final DnsOptions currentOptions = getOptions();
        // The callback fires only when at least one domain needs a request; if every domain is
        // cached, blacklisted or resolved, no background task runs and the callback is never
        // called.
        if (!CollectionUtils.isNullOrEmpty(needRequestDomainSet)) {
            if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                HttpDnsIpcConstants.ipcHelper.info(LOG_TAG + "needRequestDomainSet is :" + needRequestDomainSet.toString());
            }

            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // With the refresh option on, near-expiry domains of the current network join
                    // the same batch, so one request also renews them, and their results appear in
                    // the callback map too.
                    if (null != currentOptions && currentOptions.isRefreshExpiringCache()) {
                        List<String> cacheDomains = DomainCache.getInstance().getAvailableDomains();
                        if (!CollectionUtils.isNullOrEmpty(cacheDomains)) {
                            needRequestDomainSet.addAll(cacheDomains);
                        }
                    }

                    List<DomainInfo> domainInfoList = DnsRequestManager.getInstance().requestMultiDomains(new ArrayList<>(needRequestDomainSet));
                    // Starts from the cached entries and lets fresh results overwrite the same
                    // keys: cached {a} plus a request for b that returns b gives {a, b}.
                    Map<String, DomainInfo> finalMap = new HashMap<>(resultMap);

                    if (!CollectionUtils.isNullOrEmpty(domainInfoList)) {
                        for (DomainInfo info : domainInfoList) {
                            if (null != info && !TextUtils.isEmpty(info.getDomain())) {
                                if (null != currentOptions && currentOptions.isMatchMergeLocalRegex(info.getDomain())) {
                                    info.mergeLocalDns();
                                }
                                finalMap.put(info.getDomain(), info);
                            }
                        }
                    }

                    if (null != callback) {
                        callback.onDomainsResolved(finalMap);
                    }
                }
            });

        }

        // Holds only the entries that came from the cache; results fetched in the background go to
        // the callback and are not added to this map.
        return resultMap;
    }

    /**
     * Falls back to default options on first use, so callers get non-null options even before init
     * runs.
     */
    public DnsOptions getOptions() {
        if (options == null) {
            options = DnsOptions.Builder.createDefault();
        }
        return options;
    }

    /**
     * Does nothing for a null context, leaving initialized false. Null options keep any earlier
     * options, or a default set if none. An exception is logged and leaves initialized false,
     * though steps that already ran stay in effect.
     */
    public void init(Context context, DnsOptions options)
    {
        if (context != null) {
            try {
                this.appContext = context.getApplicationContext();
                if (options != null) {
                    this.options = options;
                } else if (this.options == null) {
                    this.options = DnsOptions.Builder.createDefault();
                }

                if (HttpDnsIpcConstants.ipcHelper.isDebugEnabled()) {
                    HttpDnsIpcConstants.ipcHelper.info(LOG_TAG + "options: " + this.options.toString());
                }

                // Scoring is started only when no custom sort is set and scoring is enabled.
                if ((this.options.getCustomSort() == null) && (this.options.isOpenScore())) {
                    ScoreManager.getInstance().init(context);
                }
                new DnsDbInitializer(appContext).initialize();
                // Passes this manager, which implements ControllerListener, so the IPC attach and
                // detach callbacks above can be delivered to it.
                ResultNotifyService.getInstance().start(this);

                networkMonitor = new NetworkMonitor();
                networkMonitor.start(context);

                initialized = true;
            } catch(Exception e) {
                HttpDnsIpcConstants.ipcHelper.error(LOG_TAG + "init, error: ", e);
            }
        }
    }

    /**
     * A null argument is ignored, so options cannot be cleared through this setter.
     */
    public void setOptions(DnsOptions options) {
        if (options != null) {
            this.options = options;
        }
    }

    public Set<String> getDomainsForIp(@NonNull String resultIp) {
        return DomainCache.getInstance().getDomainsForIp(resultIp);
    }

    public List<String> getServerIpList(String baseUrl, StringCallback2 callback) {
        return resolveServerIps(baseUrl, callback);
    }

    /**
     * The domain list is built on the calling thread from the previous network type; only the
     * network request moves to the background.
     */
    public void prefetchCachedDomains() {
        final List<String> domainsToResolve = DomainCache.getInstance().getDomainsToResolve(lastNetworkType);

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DnsRequestManager.getInstance().requestMultiDomains(domainsToResolve);
            }
        });
    }

    /**
     * Trace: the first call on "wifi" only records it. A later call on "4g" sets last to "wifi"
     * and current to "4g", clears wifi socket scores, empties the discovered server lists and
     * notifies DnsRequestManager. An empty type or the same type only logs and keeps the current
     * value.
     */
    public void onNetworkChanged() {
        String networkType = NetworkUtil.getNetworkType();
        if (firstNetworkCheck) {
            firstNetworkCheck = false;
            currentNetworkType = networkType;
        } else if (!TextUtils.isEmpty(networkType) && !networkType.equals(currentNetworkType)) {
            Assertions.info("networkType : " + networkType + "  preNetworkType : " + currentNetworkType);
            lastNetworkType = currentNetworkType;
            currentNetworkType = networkType;

            clearSocketScores(lastNetworkType);
            ServerCacheManager.getInstance().clearAll();
            DnsRequestManager.getInstance().onNetworkChanged();
        } else {
            Assertions.info("networkType : " + networkType + "，当前无网或和上次网络相同");
        }
    }

    /**
     * Null is ignored, so a client once set stays until it is replaced by another non-null one.
     */
    public void setIpcClient(ResponseListener client) {
        if (client != null) {
            this.ipcClient = client;
        }
    }

    public ResponseListener getIpcClient() {
        return this.ipcClient;
    }

    /**
     * Reads the static flag, so it reflects an init on any reference to the singleton.
     */
    public boolean isInitialized() {
        return initialized;
    }
}
