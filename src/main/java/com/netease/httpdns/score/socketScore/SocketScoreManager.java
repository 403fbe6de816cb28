/*
 * Turns a resolved domain's IPv4 and IPv6 addresses into probe candidates according to the current
 * network stack type. It runs them through a SerialRttScoreTask on a shared 10-thread pool and
 * writes the results back to DomainCache. Each successful probe replaces the cached domain's
 * use-ips with the current rtt-ranked list, so lookups can pick up the fastest address before
 * every probe finishes. When all probes have reported, the resolved flag is cleared, the change
 * goes out through ResultNotifyService, and an optional ResultListener receives the full ranked
 * list.
 */
package com.netease.httpdns.score.socketScore;

import android.text.TextUtils;

import com.netease.httpdns.cache.DomainCache;
import com.netease.httpdns.ipc.ResultNotifyService;
import com.netease.httpdns.module.DomainInfo;
import com.netease.httpdns.request.DnsRequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CollectionUtils;
import unnamed.IpDetectModel;
import unnamed.IpStackType;
import unnamed.HttpDnsIpcConstants;
import unnamed.TaggedLogger;

/**
 * 服务层：
 * 根据域名触发和管理探测事件
 * 以及处理探测回来的数据以及缓存
 *
 */
public class SocketScoreManager {

    /**
     * TAG for log
     */
    private static final String LOG_TAG = "a";

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    private static volatile SocketScoreManager instance;

    private ResultListener resultListener;

    /**
     * Hears the ranked IPs of a domain once all of its score tasks finish.
     */
    public interface ResultListener {
        /**
         * result is sorted by rtt, with failed probes (time -1) at the end.
         */
        void onResult(String domain, List<IpDetectModel> result);
    }

    /**
     * Read in startScoring and replaced in clearDomain, both under LOCK.
     */
    private ExecutorService executor;

    /**
     * Serializes task creation and submission against clearDomain's pool swap, so submission and
     * shutdown of the same pool never overlap.
     */
    private static final byte[] LOCK = new byte[1];

    private SocketScoreManager() {
        // 创建一个定长线程池，固定 10 条线程
        executor = Executors.newFixedThreadPool(10);
    }


    /**
     * @param candidates IpDetectModel 对象组成的数组 <p>
     * @param host       域名<p>
     * @param ips        主机解析出的多个 IP 地址<p>
     * @param delay      IP 的优先级<p>
     */
    private void addCandidates(
            List<IpDetectModel> candidates, String host, List<String> ips, int delay) {
        // Null inputs add nothing; every IP gets its own model carrying the same delay.
        if (candidates == null || ips == null) {
            return;
        }
        for (String ip : ips) {
            candidates.add(new IpDetectModel(host, ip, delay));
        }
    }

    /**
     * @param domain     dns解析的host域名<p>
     * @param candidates IpDetectModel 对象组成的数组 <p>
     */
    private void startScoring(final String domain, List<IpDetectModel> candidates) {
        /*
         * startScoring 翻译：开始评分
         * isNullOrEmpty 翻译：是否为空或者集合为空
         *
         */
        if (CollectionUtils.isNullOrEmpty(candidates)) {
            TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
            if (logger.isDebugEnabled()) {
                logger.info("[" + LOG_TAG + "]待探测 ip 数组为空");
            }
            return;
        }

        synchronized (LOCK) {

            SerialRttScoreTask rttScoreTask =
                    new SerialRttScoreTask(
                            candidates,
                            executor,
                            new SerialRttScoreTask.ScoreListener() {
                                /*
                                 * onAllFinished：表示全部测速任务结束
                                 * onRanked：表示某一个测速任务成功回来，重新对结果队列进行排序
                                 * onItemDone：表示某一个测速任务失败
                                 */
                                @Override
                                public void onAllFinished(List<IpDetectModel> result) {
                                    TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
                                    if (logger.isDebugEnabled()) {
                                        logger.info("[" + LOG_TAG + "]SDK 内部跑马结束, domain  " + domain + "; result : " + result);
                                    }
                                    // Looks the domain up again instead of using the DomainInfo
                                    // given to scoreDomain, so it updates whatever entry is cached
                                    // when probing ends, and does nothing if that entry is gone.
                                    DomainInfo info = DomainCache.getInstance().getDomainInfo(domain);
                                    //测速任务全部结束时,更新domain hit标志位为false
                                    if (info != null) {
                                        info.setResolved(false);
                                        DomainCache.getInstance().putDomain(domain, info);

                                        //通知更新缓存数据
                                        ResultNotifyService.getInstance().notifyDomainInfo(info);
                                    }

                                    if (resultListener != null) {
                                        resultListener.onResult(domain, result);
                                    }
                                }

                                @Override
                                //下次请求域名时,能够直接使用最优ip
                                public void onRanked(IpDetectModel item, List<IpDetectModel> rankedIps) {
                                    // Uses the item's own domain, not the captured one. rankedIps
                                    // holds only probes that succeeded, best first. Example: after
                                    // a answers in 30 ms and then b in 10 ms, use-ips becomes [b,
                                    // a].
                                    String host = item.getDomain();
                                    DomainInfo info = DomainCache.getInstance().getDomainInfo(host);
                                    if (info != null) {
                                        info.setUseIps(collectIps(rankedIps));
                                        DomainCache.getInstance().putDomain(host, info);
                                    }
                                }

                                // A failure needs no cache change, because failed items never
                                // enter the ranked list that feeds use-ips.
                                @Override
                                public void onItemDone(IpDetectModel item) {

                                }
                            });
            rttScoreTask.start();
        }
    }

    /**
     * 提取排好序的 ip 角标
     *
     * @param candidates IpDetectModel 对象组成的数组 <p>
     * @return 排好序的 ips
     */
    private List<String> collectIps(List<IpDetectModel> candidates) {
        // Returns an immutable empty list for null or empty input and a new mutable list
        // otherwise; null entries are skipped, so the output can be shorter than the input.
        if (candidates == null || candidates.isEmpty()) {
            return Collections.emptyList();
        }

        List<String> ips = new ArrayList<>();
        for (int position = 0; position < candidates.size(); position++) {
            IpDetectModel item = candidates.get(position);
            if (item != null) {
                ips.add(item.getIp());
            }
        }
        return ips;
    }

    // 单例（double lock 形式）
    public static SocketScoreManager getInstance() {
        // Double-checked locking: the unsynchronized read handles the common case, and the second
        // check stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (SocketScoreManager.class) {
                if (instance == null) {
                    instance = new SocketScoreManager();
                }
            }
        }
        return instance;
    }

    // 清理数据，重置线程池
    public void clearDomain(String domain) {
        // Holding LOCK means no task is being built or submitted while the pool is replaced.
        // shutdown refuses new work on the old pool but lets queued probes finish, and their
        // callbacks still update the cache.
        synchronized (LOCK) {
            DomainCache.getInstance().expireDomains(domain);
            if (executor != null) {
                executor.shutdown();
                executor = Executors.newFixedThreadPool(10);
            }
        }
    }

    /**
     * 根据当前网络类型对域名解析出的 ip 进行测速排序<p>
     *
     * @param info 域名信息 <p>
     */
    public void scoreDomain(DomainInfo info) {
        if (info == null) {
            return;
        }
        //域名
        String domain = info.getDomain();

        //IPv4地址
        List<String> ipv4s = info.getIps();

        //IPv6地址
        List<String> ipv6s = info.getIpv6s();

        //IPv4地址个数
        int ipv4Count = (ipv4s == null) ? 0 : ipv4s.size();

        //IPv6地址个数
        int ipv6Count = (ipv6s == null) ? 0 : ipv6s.size();

        //Socket探测目标
        ArrayList<IpDetectModel> candidates = new ArrayList<>();

        TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
        if (logger.isDebugEnabled()) {
            logger.info("[" + LOG_TAG + "]SDK 内部跑马开始, domain  " + domain + "; ipv4s: " + ipv4s + "; ipv6s: " + ipv6s);
        }

        // Only the three listed stack types add candidates; for any other value, candidates stays
        // empty and startScoring just logs and returns.
        IpStackType ipStackType = DnsRequestManager.getInstance().getNetworkEnvType();
        switch (ipStackType) {
            case IPV6:
                // Each branch stores, as the IPv6 score delay, the number of addresses of the
                // families probed in that branch. Example: in dual stack with 2 IPv4 and 3 IPv6
                // addresses it becomes 5.
                info.setIpv6ScoreDelay(ipv6Count);
                addCandidates(candidates, domain, ipv6s, 0);
                break;
            case IPV4:
                info.setIpv6ScoreDelay(ipv4Count);
                addCandidates(candidates, domain, ipv4s, 0);
                break;
            case IP_DUAL_STACK:
                String prefer = info.getPrefer();
                // Applied only when prefer is ipv6 and at least one IPv6 address exists.
                // SerialRttScoreTask adds it to each IPv4 probe time. Example: delay 50 and an
                // IPv4 probe of 20 ms give 70, ranking behind a 40 ms IPv6 address.
                int ipv4Delay = info.getIpv4ScoreDelay();
                info.setIpv6ScoreDelay(ipv4Count + ipv6Count);
                // In dual stack, IPv6 candidates are added first and never carry a delay.
                addCandidates(candidates, domain, ipv6s, 0);
                if (TextUtils.equals(prefer, "ipv6") && ipv6Count > 0) {
                    addCandidates(candidates, domain, ipv4s, ipv4Delay);
                } else {
                    addCandidates(candidates, domain, ipv4s, 0);
                }
                break;
        }
        startScoring(domain, candidates);
    }

}
