/*
 * Coordinates HTTP DNS requests as a process-wide singleton: it detects the network's IP stack,
 * picks a matching resolver, fetches and publishes a DNS server, and resolves domain batches with
 * the resolver for the current mode. detectNetworkEnv's callback sets networkEnvType and
 * currentIpStackType and then calls serverRequest, which selects a server, stores it, notifies
 * clients and starts the cached-domain prefetch. requestMultiDomains and canRequestDomain read the
 * shared state: network type, request mode, serverAvailable and allowHttp. Network changes
 * re-enable HTTP and rerun detection, and a hijack report either disables HTTP or drops to IP
 * request mode.
 */
package com.netease.httpdns.request;

import android.text.TextUtils;

import com.netease.httpdns.HttpDnsManager;
import com.netease.httpdns.cache.DomainCache;
import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.downgrade.DowngradeManager;
import com.netease.httpdns.ipc.ResultNotifyService;
import com.netease.httpdns.module.DomainInfo;
import com.netease.httpdns.module.IPCDomainRequest;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.score.socketScore.SocketScoreManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AsyncExecutor;
import unnamed.BaseDnsProvider;
import unnamed.CollectionUtils;
import unnamed.HttpDnsIpcConstants;
import unnamed.TaggedLogger;
import unnamed.DnsServerDbManager;
import unnamed.DomainHttpDnsProvider;
import unnamed.HttpResponse3;
import unnamed.DualStackDnsProvider;
import unnamed.HttpDnsProvider;
import unnamed.HttpDnsResolver;
import unnamed.IpStackType;
import unnamed.IpStackTypeListener;
import unnamed.Ipv4DnsProvider;
import unnamed.NetworkStateChecker;
import unnamed.NetworkUtil;
import unnamed.ResponseListener;
import unnamed.TaskStateHolder;

public class DnsRequestManager {

    private static final String TAG = "[" + DnsRequestManager.class.getSimpleName() + "]";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static DnsRequestManager instance;

    /**
     * Cleared at the start of every serverRequest and set only by markServerAvailable;
     * canRequestDomain returns it unless the mode is DOMAIN.
     */
    private boolean serverAvailable = false;

    /**
     * Request mode: chooses which resolver createRequestHandler builds, both for server selection
     * and for domain resolution.
     */
    private IpStackType currentIpStackType;

    /**
     * Last detected network stack; FAILED or NETWORK_UNKNOWN blocks both server and domain
     * requests.
     */
    private IpStackType networkEnvType;

    /**
     * Receives each accepted detection result, and is only called when non-null.
     */
    private IpStackTypeListener listener;

    //标记当前发起网络环境探测的唯一标识
    private String sessionId = "";

    /**
     * Regenerated by each serverRequest that gets past the resolver check, and read through
     * getRequestId.
     */
    private String requestId = "";

    /**
     * Reset to true on every network change and cleared when onHttpHijacking(true) runs.
     */
    private boolean allowHttp = true;

    private DnsRequestManager() {
        // Both types start unknown, so isNetworkAvailable and canRequestDomain report false until
        // a detection or setNetworkEnvType supplies a real type.
        currentIpStackType = networkEnvType = IpStackType.NETWORK_UNKNOWN;
    }

    private void switchToIpRequestMode() {
        TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
		if (logger.isDebugEnabled()) {
			logger.info(TAG + "changeToIpRequestMode, 切换到 ip 请求模式.");
		}
        // Uses the detected stack as the request mode instead of DOMAIN. It then resets downgrade
        // state and reruns server selection under the existing sessionId, without running a new
        // detection.
        currentIpStackType = networkEnvType;
        DowngradeManager.getInstance().reset();
        serverRequest(HttpDnsManager.getInstance().getIpcClient(), sessionId);
    }

    private void detectNetworkEnv(final boolean refreshDomain, final IpStackType ipStackType) {
        // A fresh id for each detection. The callback compares its captured copy with the field,
        // so if a newer detection has started in the meantime, this older result is dropped and
        // does not overwrite the newer state.
        sessionId = UUID.randomUUID().toString();
        TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
        if (logger.isDebugEnabled()) {
            logger.info(TAG + "发起网络环境探测.");
        }
        final String currentSession = sessionId;
        NetworkEnvDetector detector = new NetworkEnvDetector(new NetworkEnvDetector.DetectCallback() {
            @Override
            public void onResult(IpStackType detectedType) {
                if(!TextUtils.equals(currentSession,sessionId)){
                    TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
                    if (logger.isDebugEnabled()) {
                        logger.info(TAG + "currentSessionId 发生变化，忽略当前网络探测结果.");
                    }
                    return;
                }
                TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
                if (logger.isDebugEnabled()) {
                    logger.info(TAG + "网络环境探测結束，真实网络环境：" + detectedType.getDesc());
                }
                networkEnvType = detectedType;
                if (listener != null) {
                    listener.onResult(networkEnvType);
                }
                // Both callers in this class pass true with DOMAIN, so the mode becomes DOMAIN
                // while networkEnvType still records the probed stack; for example, a probe of
                // IPV4 gives networkEnvType IPV4 and currentIpStackType DOMAIN.
                if(refreshDomain){
                    currentIpStackType = ipStackType;
                }else{
                    currentIpStackType = networkEnvType;
                }
                if (logger.isDebugEnabled()) {
                    logger.info(TAG + "网络环境探测結束，实际使用：" + currentIpStackType.getDesc());
                }
                serverRequest(HttpDnsManager.getInstance().getIpcClient(), sessionId);
            }
        });
        // detect blocks until its probes finish and runs the callback before it returns, so this
        // call blocks the calling thread.
        detector.detect();
    }

    public static DnsRequestManager getInstance() {
        if (instance == null) {
            synchronized (DnsRequestManager.class) {
                if (instance == null) {
                    instance = new DnsRequestManager();
                }
            }
        }
        return instance;
    }

    private HttpDnsResolver createRequestHandler(IpStackType requestType) {
        BaseDnsProvider requestHandler = null;
        // Any type outside these four, such as FAILED or NETWORK_UNKNOWN, leaves the handler null,
        // and callers treat that as no request.
        switch (requestType) {
            case IPV4:
                requestHandler = new Ipv4DnsProvider();
                break;
            case IPV6:
                requestHandler = new HttpDnsProvider();
                break;
            case DOMAIN:
                requestHandler = new DomainHttpDnsProvider();
                break;
            case IP_DUAL_STACK:
                requestHandler = new DualStackDnsProvider();
                break;
        }
        return requestHandler;
    }

    private void serverRequest(ResponseListener resultListener, String sessionId) {
        // Cleared up front so canRequestDomain reports false while a new server is being selected,
        // and after any early return.
        serverAvailable = false;
        if (!isNetworkAvailable()) {
            TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
			if (logger.isDebugEnabled()) {
				logger.info(TAG + "[serverRequest] 当前网络环境不能请求 server: " + networkEnvType);
			}
            return;
        }
        // Read once so the resolver, the task state and the downgrade reset all use the same mode
        // even if currentIpStackType changes meanwhile.
        IpStackType ipStackType = currentIpStackType;
        HttpDnsResolver resolver = createRequestHandler(ipStackType);
        if (resolver == null) {
            TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
			if (logger.isDebugEnabled()) {
				logger.info(TAG + "[serverRequest] getRequestHandler is null.");
			}
            return;
        }
        // 为当前请求生成唯一标示
        this.requestId = UUID.randomUUID().toString();
        // Carries the detected network type, the request mode, the result listener and the session
        // id to the resolver's server selection.
        TaskStateHolder state = new TaskStateHolder();
        state.setFirstSource(networkEnvType);
        state.setSecondSource(ipStackType);
        state.setConfig(resultListener);
        state.setName(sessionId);
        DNSServer dnsServer = resolver.selectServer(state);
        if (dnsServer == null) {
            TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
			if (logger.isDebugEnabled()) {
				logger.info(TAG + "[serverRequest] /s 请求失败.");
			}
            serverAvailable = false;
            return;
        }
        // 入库
        DnsServerDbManager.getInstance().createOrUpdate(dnsServer);
        // 通知给客户端
        ResultNotifyService.getInstance().notifyServer(dnsServer);
        // Downgrade state is reset for the mode that just got a server, and the cached-domain
        // prefetch below runs only after a server has been stored and announced.
        DowngradeManager.getInstance().resetDowngradeHandler(ipStackType);
        // 预请求完成以后再从本地缓存库中加载域名
        HttpDnsManager.getInstance().prefetchCachedDomains();
    }

    public void refreshDomainRequest() {
        // With a network, cached servers are dropped and a DOMAIN-mode detection starts on this
        // thread; without one, the server cache is reloaded from the database instead.
        if(NetworkStateChecker.isNetworkReady()){
            DnsServerDbManager.getInstance().clearTable();
            detectNetworkEnv(true,IpStackType.DOMAIN);
        }else{
            ServerCacheManager.getInstance().updateFromDatabase();
        }
    }

    public HttpResponse3 getDomainResult(DomainRequestTask domainRequestTask){
        if(domainRequestTask == null){
            TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
			if (logger.isDebugEnabled()) {
				logger.info(TAG + "getDomainResult, domainRequestTask is null !");
			}
            return null;
        }
        HttpResponse3 response = null;
        // Resolves through a handler built for the current mode; a null handler and an exception
        // from resolve both yield null, so callers must handle null.
        HttpDnsResolver requestHandler = createRequestHandler(currentIpStackType);
        if (requestHandler == null) {
            TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
			if (logger.isDebugEnabled()) {
				logger.info(TAG + "getDomainResult, requestHandler is null !");
			}
            return response;
        }
        try {
            response = requestHandler.resolve(domainRequestTask);
        } catch (Exception e) {
            TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
			if (logger.isDebugEnabled()) {
				logger.error(TAG + "getDomainResult error: " + e.getMessage());
			}
        }
        return response;
    }

    public List<DomainInfo> requestMultiDomains(List<String> domainList) {
        if (CollectionUtils.isNullOrEmpty(domainList)) {
            return Collections.emptyList();
        }
        // When the network is not ready, the domains are passed on as an IPCDomainRequest through
        // notifyRequest and an empty list is returned.
        if(!NetworkStateChecker.isNetworkReady()){
            IPCDomainRequest ipcDomainRequest = new IPCDomainRequest(domainList);
            ResultNotifyService.getInstance().notifyRequest(ipcDomainRequest);
            return Collections.emptyList();
        }
        if (DowngradeManager.getInstance().isDomainRequestFreeze()) {
            TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
			if (logger.isDebugEnabled()) {
				logger.info("[handlerMultiHttpDNS] 当前处于冻结状态。");
			}
            return Collections.emptyList();
        }

        // 发起 HTTP 请求并解析结果
        HttpResponse3 httpResponse;
        DomainRequestTask domainRequestTask = new DomainRequestTask();
        domainRequestTask.setDomains(domainList);
        // The flag is true only while http is allowed and the use-http option is on.
        // onHttpHijacking(true) turns it off until the next network change.
        domainRequestTask.setSecureRequest(allowHttp && HttpDnsManager.getInstance().getOptions().isUseHttp());
        // 获取请求时的网络类型
        String netType = NetworkUtil.getNetworkType();
        // getDomainResult returns null on failure, and that case is folded into the same
        // empty-list result as a non-success response.
        httpResponse = DnsRequestManager.getInstance().getDomainResult(domainRequestTask);

        if (httpResponse == null || !httpResponse.isSuccess()) {
            TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
			if (logger.isDebugEnabled()) {
				logger.info(TAG + "getDomainInfoList, httpResponse is not success !");
			}
            return Collections.emptyList();
        }
        String requestBody = httpResponse.getBody();
        TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
		if (logger.isDebugEnabled()) {
			logger.info(TAG + "handlerMultiHttpDNS /d response: " + requestBody);
		}
        // Parsed with the network type read before the request, so the entries keep the type seen
        // when the request was sent even if the network changes during it.
        List<DomainInfo> domainInfos = DomainInfo.parseList(requestBody,netType);
        // Maps each domain to its chosen IPs for the listener; a domain that appears twice keeps
        // the later entry.
        Map<String, List<String>> resultMap = new HashMap<>(8);
        if(domainInfos == null || domainInfos.isEmpty()){
            return Collections.emptyList();
        }
        for (DomainInfo info : domainInfos) {
            if(info == null){
                continue;
            }
            // Scored entries are marked resolved, and a new DomainInfo built from each is cached
            // and scored on the executor; other entries get their IPs picked by the detected
            // network type.
            if (info.isScore()) {
                info.setResolved(true);
                final DomainInfo copy = new DomainInfo(info);
                AsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        DomainCache.getInstance().addDomain(copy);
                        SocketScoreManager.getInstance().scoreDomain(copy);
                    }
                });
            } else {
                info.applyIpStrategy(getInstance().getNetworkEnvType());
            }
            // Every non-null entry is sent to clients, scored or not, before the listener gets the
            // whole map.
            ResultNotifyService.getInstance().notifyDomainInfo(info);
            resultMap.put(info.getDomain(), info.getUseIps());
        }
        ResponseListener responseListener = HttpDnsManager.getInstance().getIpcClient();
        // The listener gets the request URL, the domain list as text, the status code, the raw
        // body and the domain-to-IP map.
        if (responseListener != null) {
            responseListener.onResponse(httpResponse.getUrl(),
                    domainList.toString(),
                    httpResponse.getStatusCode(),
                    requestBody,
                    resultMap);
        }
        return domainInfos;
    }

    public boolean canRequestDomain() {
        // An unusable network blocks requests. Otherwise DOMAIN mode passes without a selected
        // server; for example, env IPV4 with mode DOMAIN gives true even while serverAvailable is
        // false.
        if (networkEnvType == IpStackType.FAILED || networkEnvType == IpStackType.NETWORK_UNKNOWN) {
            TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
			if (logger.isDebugEnabled()) {
				logger.info(TAG + "ifCanRequestDomain, 当前 currentIpStackType 不允许请求: " + currentIpStackType);
			}
            return false;
        }
        if (currentIpStackType == IpStackType.DOMAIN) {
            TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
			if (logger.isDebugEnabled()) {
				logger.info(TAG + "ifCanRequestDomain, 当前 use ip type 为 domain，可以发起请求.");
			}
            return true;
        }
        TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
		if (logger.isDebugEnabled()) {
			logger.info(TAG + "ifCanRequestDomain, 当前 /s 状态: " + this.serverAvailable);
		}
        return serverAvailable;
    }

    public void onHttpHijacking(boolean isHidjacked) {
        // true only disables HTTP for later batches; false switches to IP request mode and reruns
        // server selection.
        if (isHidjacked) {
            TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
			if (logger.isDebugEnabled()) {
				logger.info(TAG + "onHttpHijacking, 升级到 https.");
			}
            setAllowHttp(false);
        } else {
            switchToIpRequestMode();
        }

    }

    public void onNetworkChanged() {
        // 每次网络切换时，重新允许 http 请求
        setAllowHttp(true);
        // Detection blocks on its probes, so it runs on the executor. The network is checked again
        // there because it may have dropped since the change event.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //再次确认是否有网络
                if(NetworkStateChecker.isNetworkReady()){
                    detectNetworkEnv(true,IpStackType.DOMAIN);
                }
            }
        });

    }

    private boolean isNetworkAvailable() {
        // Same test as the first check in canRequestDomain.
        IpStackType envType = networkEnvType;
        return envType != IpStackType.FAILED && envType != IpStackType.NETWORK_UNKNOWN;
    }

    public void setCurrentIpStackType(IpStackType ipStackType) {
        currentIpStackType = ipStackType;
    }

    public IpStackType getNetworkEnvType() {
        return networkEnvType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void fallbackToIpRequest() {
        // Same path as onHttpHijacking(false).
        switchToIpRequestMode();
    }

    public void markServerAvailable() {
        // The only place that sets it to true; the next serverRequest clears it again.
        serverAvailable = true;
    }

    public void setNetworkEnvType(IpStackType ipStackType){
        networkEnvType = ipStackType;
    }

    public void setAllowHttp(boolean allowHttp) {
        this.allowHttp = allowHttp;
    }

}
