/*
 * Creates one OkHttp EventListener per call, numbering calls from a shared counter, and reorders a
 * host's resolved IP addresses by recorded score when that host falls under an enabled monitoring
 * mode. create draws an id, asks the subclass for a listener, wraps it in the MAM listener when
 * apmEnabled is set, and hands OkHttp EventListener.NONE if the result is null. The three public
 * flags, usually set together through setMonitorFlags, decide both the wrapping and the sorting.
 * sortHostAddresses and getHostSpeedRanking read the same CallPerformanceRecorder instance.
 */
package unnamed;

import com.netease.cloudmusic.network.domain.AbsDomainConfig;
import com.netease.cloudmusic.network.performance.CallPerformanceRecorder;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Okhttp API监控与CDN优选Listener工厂
 * <p>
 * sApiMonitor  是否对Okhttp接口监控与IP排序
 * sCdnMonitor  是否对CDN下载加速监控与IP排序
 */
public abstract class CallMonitorFactory implements EventListener.Factory {

    /**
     * 记录URL响应与传输速度
     */
    protected final CallPerformanceRecorder performanceTracker = new CallPerformanceRecorder();

    // callId 自增器
    protected final AtomicLong callIdCounter = new AtomicLong(1);

    protected EventListenerFactory2 config;

    // 是否进行API监控
    public boolean apiMonitorEnabled;
    // 是否进行CDN监控
    public boolean cdnMonitorEnabled;
    // 是否进行APM监控
    public boolean apmEnabled;

    /**
     * Runs after createEventListener, so the APM wrapper receives the subclass listener, which may
     * be null; with apmEnabled false the listener passes through unchanged.
     */
    private EventListener wrapListener(long callId, EventListener listener) {
        if (apmEnabled) {
            return com.netease.mam.agent.http.okhttp3.MamSingleEventListener.createMamEventListener(listener);
        }
        return listener;
    }

    /**
     * 一个Call会创建一个监听实例
     */
    @Override
    public EventListener create(Call call) {
        // getAndIncrement returns the value before the increment: the first call gets 1 and the
        // counter moves to 2.
        long callId = callIdCounter.getAndIncrement();
        EventListener netMonitor = createEventListener(callId, call);
        netMonitor = wrapListener(callId, netMonitor);
        logMessage("create EventListener:" + netMonitor + " callId:" + callId);
        // A null from createEventListener, with APM off, is replaced by the no-op
        // EventListener.NONE.
        return netMonitor != null ? netMonitor : EventListener.NONE;
    }

    /**
     * 设置不同监控开关
     * @param apiMonitor API监控
     * @param cdnMonitor CDN监控
     * @param apmMonitor APM监控
     */
    public void setMonitorFlags(boolean apiMonitor,boolean cdnMonitor,boolean apmMonitor) {
        this.apiMonitorEnabled = apiMonitor;
        this.cdnMonitorEnabled = cdnMonitor;
        this.apmEnabled = apmMonitor;
        logMessage("\n sApiMonitor: " + apiMonitorEnabled + "\n sCdnMonitor："+ cdnMonitorEnabled + "\n sNeedAPMMonitor:" + apmEnabled);
    }

    /**
     * 对Ip列表进行排序
     *
     * @param hostname   当前连接HOST
     * @param originList 当前HOST获取的IP列表
     * @return 排序后的IP列表
     */
    public List<InetAddress> sortHostAddresses(String hostname, List<InetAddress> originList) {
        AbsDomainConfig domainConfig = NetworkFacade.getInstance().getDomainConfig();

        // The API check runs first, so a host that is both an app/API domain and a CDN pattern
        // match is logged as an API host; both branches sort the same way.
        if (apiMonitorEnabled && domainConfig.isAppOrApiDomain(hostname)) {
            logMessage("api hostname to sort: " + hostname);
            return performanceTracker.sortIpsByScore(hostname, originList);
        } else if (cdnMonitorEnabled && CdnUrlUtils.matchesHostPattern(hostname)) {
            logMessage("cdn hostname to sort: " + hostname);
            return performanceTracker.sortIpsByScore(hostname, originList);
        }
        // With both flags off, or a host matching neither rule, the caller gets back the same list
        // instance.
        return originList;
    }

    /**
     * 获取排名
     */
    public List<Map.Entry<String, Float>> getHostSpeedRanking(String hostname) {
        // Reads the scores already held by the shared recorder for this host; it records nothing
        // itself.
        return performanceTracker.getSortedScores(hostname);
    }

    /**
     * 创建监听网络请求的 {@link EventListener}
     */
    protected abstract EventListener createEventListener(long callId, Call call);

    protected void logMessage(String msg) {
        Logger4.logDebug("CallMonitorFactory", msg);
    }

    public void setConfig(EventListenerFactory2 config) {
        this.config = config;
    }

}
