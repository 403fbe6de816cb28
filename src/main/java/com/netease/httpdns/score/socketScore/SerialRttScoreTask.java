/*
 * Measures round-trip time for every candidate IP at the same time on a caller-supplied executor,
 * and reports progress to a listener. start submits one job per pending item. Each job probes the
 * IP, adds the item's delay, and stores the result on a copy of the model. Success goes through
 * onSucceeded, which keeps a running rtt-sorted list and reports it; failure goes through
 * onFailed. Both are synchronized on the task and append to completed, and the call that makes
 * completed as large as pending sorts completed and fires onAllFinished.
 */
package com.netease.httpdns.score.socketScore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.IpDetectModel;
import unnamed.HttpDnsIpcConstants;
import unnamed.PingLatencyProbe;
import unnamed.TaggedLogger;

/**
 * 对ip在线程池中进行测速并计算rtt
 *
 */
public class SerialRttScoreTask {
    /**
     * 所有ip地址
     */
    private List<IpDetectModel> pending;
    /**
     * 测速成功的结果
     * 根据rtt排序好
     */
    private List<IpDetectModel> ranked;

    /**
     * 已完成测速任务
     */
    private List<IpDetectModel> completed;

    /**
     * 获取rtt的测速对象
     */
    private final PingLatencyProbe rttMeasurer;

    /**
     * Jobs run on this executor's threads, so every listener callback arrives on a pool thread
     * rather than the caller's.
     */
    private final ExecutorService executor;

    /**
     * 监听计算结果类
     */
    private final ScoreListener listener;

    public SerialRttScoreTask(
            List<IpDetectModel> hosts, ExecutorService executorService, ScoreListener listener) {
        this.pending = new ArrayList<>();
        this.completed = new ArrayList<>();
        this.ranked = new ArrayList<>();
        // Copies the hosts into a private list, so the count that completion is checked against is
        // fixed at construction.
        pending.addAll(hosts);
        this.listener = listener;
        this.rttMeasurer = new PingLatencyProbe();
        this.executor = executorService;
    }

    /**
     * Compares counts only, so a pending list with duplicate entries still completes once each
     * submitted job has reported. It is reached only from the synchronized callbacks, which keeps
     * the check and the final notify under the task's lock.
     */
    private boolean isComplete() {
        //只有全部任务都完成才会执行
        if (completed.size() != pending.size()) {
            return false;
        }

        notifyFinished();
        return true;
    }

    /**
     * A failed item counts toward completion but is not added to ranked, so onRanked never lists
     * it.
     */
    private synchronized void onFailed(IpDetectModel item) {
        //失败时,同样也会加入测速完成列表
        completed.add(item);
        if (listener != null) {
            listener.onItemDone(item);
        }
        isComplete();
    }

    /**
     * 传递测速任务结束时已完成的ip队列<p>
     */
    private void notifyFinished() {
        //根据 rtt 对结果队列进行排序
        sortByRtt(completed);
        if (listener != null) {
            listener.onAllFinished(completed);
        }
    }

    /**
     * 单个ip测速成功时，传递排序后的测速结果ip队列<p>
     */
    private synchronized void onSucceeded(IpDetectModel item) {
        //已完成ip队列
        completed.add(item);
        //rtt 排序好的ip队列
        ranked.add(item);
        // Example: ranked times [30, 80] plus a new 50 sort to [30, 50, 80]; the listener receives
        // this same list object, not a copy.
        sortByRtt(ranked);
        if (listener != null) {
            listener.onRanked(item, ranked);
        }
        isComplete();
    }

    public void start() {
        //每个ip的测速提交到线程池执行
        for (final IpDetectModel item : pending) {
            this.executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        String ip = item.getIp();
                        int probed = rttMeasurer.probe(ip);
                        // Example: a probe of 40 with delay 100 gives rtt 140, while a probe of -1
                        // stays -1 whatever the delay, so the delay only pushes successful items
                        // down the ranking.
                        int rtt = probed == -1 ? -1 : probed + item.getDelay();
                        // The caller's model is left untouched; only the copy receives the
                        // measured time.
                        IpDetectModel target = new IpDetectModel(item);
                        if (rtt == -1) {
                            target.setTime(-1);
                            onFailed(target);
                        } else {
                            target.setTime(rtt);
                            onSucceeded(target);
                        }
                    } catch (Throwable e) {
                        TaggedLogger logger = HttpDnsIpcConstants.ipcHelper;
                        if (logger.isDebugEnabled()) {
                            logger.error("[SerialRttScoreTask]run error : " + e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Null entries and -1 times sort last, and the rest ascend by time. Example: times [-1, 70,
     * 20] sort to [20, 70, -1]. Collections.sort is stable, so equal times keep their arrival
     * order.
     */
    private void sortByRtt(List<IpDetectModel> result) {
        Collections.sort(result, new Comparator<IpDetectModel>() {
            @Override
            public int compare(IpDetectModel lhs, IpDetectModel rhs) {
                if (lhs == null) {
                    return 1;
                }
                if (rhs == null) {
                    return -1;
                }
                int lRtt = lhs.getTime();
                int rRtt = rhs.getTime();
                if (lRtt == -1) {
                    return 1;
                } else if (rRtt == -1) {
                    return -1;
                } else {
                    return lRtt - rRtt;
                }
            }
        });
    }

    /**
     * ip 测速任务的监听（类似观察者模式，解耦）
     */
    public interface ScoreListener {
        /**
         * 測速任務完成
         * 並附帶全部已完成的ip對象,根據RTT排序
         * {@link IpDetectModel}
         *
         * @param completed 全部已完成的ip對象<p>
         */
        void onAllFinished(List<IpDetectModel> completed);

        /**
         * 從RTT最好的進行回扔,下次請求域名時,能夠直接使用最優ip
         *
         * @param current 當前完成任務
         * @param ranked  當前RTT綜合排序結果
         */
        void onRanked(IpDetectModel current, List<IpDetectModel> ranked);

        /**
         * 單一任務測速失敗
         * current為當前失敗任務的IpDetectModel對象
         *
         * @param current 當前完成任務
         */
        void onItemDone(IpDetectModel current);
    }
}
