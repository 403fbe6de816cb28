/*
 * Keeps a shared list of preload models for accepted stream URLs, each with two state slots: the
 * secondary one is used while the device is on Wi-Fi and the primary one otherwise. addGslbUrls
 * registers URLs and starts up to four fetches through PullManager; on first use it also creates a
 * background handler that runs a one-minute expiry check and DNS prefetch, and starts a network
 * monitor. Fetch results come back through the shared response listener, which answers a waiting
 * request for that URL, stores the result in the slot for the current network and starts more
 * fetches. getPullStreamUrl answers a caller from a ready stored result or from a one-off pull,
 * and a timeout task answers with the requested URL if neither arrives first. removeGslbUrls drops
 * models and, once the list is empty, stops the handler's posted work and the monitor.
 */
package com.netease.nepreload.pull;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.nepreload.util.log.LogHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import com.netease.nepreload.pull.gslb.GslbUrlInfo;

import unnamed.BackgroundHandlers;
import unnamed.ConnectionEvent;
import unnamed.MediaInfoHolder;
import unnamed.NetworkUtils;
import unnamed.PreloadHelper;
import unnamed.PreloadManager;
import unnamed.PreloadState;
import unnamed.StatisticsUtil;

/**
 * Title: 点播&直播状态管理<br>
 * <p/>
 * Description: 直播状态管理<br>
 * <p/>
 */
public class PullPreloadUtils {

    // 处理预加载任务的Handler
    private static Handler pullHandler = null;
    // 所有预加载任务model
    private static CopyOnWriteArrayList<MediaInfoHolder> gslbModels = new CopyOnWriteArrayList<>();
    // 记录当前并行执行任务数
    private static AtomicInteger runningGslbCount = new AtomicInteger(0);
    // 网络监听模块对象
    private static NetworkMonitor networkMonitor = null;
    // 用于DNS解析
    private static boolean useHttpDns = false;
    /**
     * Both flags are copied into each StreamPuller that executeSingleGslbTask creates; they are
     * assigned only by the two setters at the end and do not reach fetches started through
     * PullManager.
     */
    private static boolean useLocalDns = false;
    /**
     * Requests from getPullStreamUrl still waiting for an answer. An entry is removed by whichever
     * path first flips its responded flag: the shared listener, the per-request listener or the
     * timeout task. The copy-on-write list lets the listener iterate while another thread removes
     * entries.
     */
    private static CopyOnWriteArrayList<PullRequest> pendingRequests = new CopyOnWriteArrayList<>();

    /**
     * State for one getPullStreamUrl call: the caller's callback, a JSON statistics object filled
     * through StatisticsUtil and handed back with the result, the requested URL, and the start
     * time used for the duration figure.
     */
    public static class PullRequest {
        public PreloadHelper.StreamUrlsCallback callback;
        public Object response;
        public String url;
        /**
         * getAndSet(true) on this flag is the single gate for delivery: only the path that reads
         * false calls the callback, so a network answer that arrives after the timeout already
         * answered is dropped, and the reverse.
         */
        public AtomicBoolean responded = new AtomicBoolean(false);
        public long startTime;
    }

    // 网络库的响应监听代理,向业务提供有效的内容
    private static PullManager.ResponseListener responseListener = new PullManager.ResponseListener() {
        // Receives results of fetches started by executeGslbTask. It first answers the first
        // pending request whose URL matches, if no other path has answered it yet, then records
        // the result in the model for that URL so later requests can be served without a new
        // fetch, and finally calls refreshGslbTasks because this fetch freed one of the four
        // running places.
        @Override
        public void onResponse(StreamPullResult response) {
            LogHelper.info("PullPreloadUtils", "onResponse ");
            for (PullRequest request : pendingRequests) {
                // The break below ends the scan after the first request with a matching URL,
                // whether or not it was answered, so a second pending request for the same URL is
                // not answered here.
                if (request != null && response != null && (request.url.equals(response.url))) {
                    if (request.callback != null) {
                        String url = request.url;
                        if (url != null && url.equals(response.url)) {
                            // If the timeout task or a per-request listener has already answered,
                            // nothing is sent and the entry was already removed by that path.
                            boolean hasResponsed = request.responded.getAndSet(true);
                            if (!hasResponsed) {
                                for (MediaInfoHolder model : gslbModels) {
                                    if (request.url.equals(model.getLabel())) {
                                        StatisticsUtil.setGSLBQueryResultFromNetworkReason(request.response, model.isEnabled() ? 2 : 1);
                                        break;
                                    }
                                }
                                // Maps each stream URL to its CDN type name. A result with no
                                // usable first stream yields only the requested URL mapped to
                                // "unknown", with the report flag set to 1 for the original
                                // address instead of 0 for a resolved one.
                                Map<String, String> streamUrls = new HashMap<String, String>();
                                StatisticsUtil.setGSLBDuration(request.response, System.currentTimeMillis() - request.startTime);
                                // Only the first stream entry is checked for a URL; the result
                                // counts as empty when the list is null or empty, or when that
                                // first entry or its url is null.
                                if (response.streams == null || response.streams.size() == 0 || response.streams.get(0) == null || response.streams.get(0).url == null) {
                                    StatisticsUtil.setCommonFields(request.response, request.url, null, null);
                                    streamUrls.put(request.url, "unknown");
                                    StatisticsUtil.setGSLBQueryCompleteTime(request.response, System.currentTimeMillis());
                                    StatisticsUtil.setGSLBReportAddressIsOriginal(request.response, 1);
                                    request.callback.onStreamUrls(streamUrls, request.response);
                                    LogHelper.info("PullPreloadUtils", "Running onResponse onStreamUrl，url " + request.url);
                                } else {
                                    StatisticsUtil.setCommonFields(request.response, request.url, response.streams.get(0).cdnType.name(), response.address);
                                    StatisticsUtil.setGslbInfo(request.response, response.streams);
                                    StatisticsUtil.setGslbStatisticsModel(request.response, response.statistics);
                                    // A stream URL that appears twice keeps the CDN type of its
                                    // last occurrence, since later puts overwrite earlier ones.
                                    for (GslbUrlInfo streamInfo : response.streams) {
                                        streamUrls.put(streamInfo.url, streamInfo.cdnType.toString());
                                    }
                                    StatisticsUtil.setGSLBQueryCompleteTime(request.response, System.currentTimeMillis());
                                    StatisticsUtil.setGSLBReportAddressIsOriginal(request.response, 0);
                                    request.callback.onStreamUrls(streamUrls, request.response);
                                    LogHelper.info("PullPreloadUtils", "Running onResponse onStreamUrl，url " + response.streams.get(0).url);
                                }
                                // Removing from the copy-on-write list inside the loop does not
                                // disturb the iteration, which keeps its own snapshot and then
                                // breaks.
                                pendingRequests.remove(request);
                            }
                        }
                    }
                    break;
                }
            }
            // Decremented once per result whether or not a request or model matched, balancing the
            // increment made when executeGslbTask dispatched this fetch.
            runningGslbCount.decrementAndGet();
            // 对于拉流地址，需要把结果加入到数据模型中
            for (MediaInfoHolder model : gslbModels) {
                if (model.getLabel().equals(response.url)) {
                    if (NetworkUtils.isWifi(PreloadManager.getContext())) {
                        PreloadState action = model.getSecondaryAction();
                        // Code 2 marks the fetch as finished. An invalid response still counts as
                        // finished but is not ready, and its model is disabled until the check
                        // task expires it.
                        action.setCode(2);
                        if (!response.valid) {
                            action.setReady(false);
                            model.setEnabled(false);
                        } else {
                            action.setPuller(response);
                            action.setReady(true);
                        }
                        model.setSecondaryAction(action);
                        // The duration is measured from the timestamp executeGslbTask set when it
                        // dispatched the fetch.
                        LogHelper.debugIfEnabled("PullPreloadUtils", "onResponse,url:" + model.getLabel() + ",duration:" + (System.currentTimeMillis() - action.getTimestamp()) + ",GslbResultStatus WIFI:" + action.getCode() + ",isValid:" + action.isReady());

                    } else {
                        PreloadState action = model.getPrimaryAction();
                        action.setCode(2);
                        if (!response.valid) {
                            action.setReady(false);
                            model.setEnabled(false);
                        } else {
                            action.setPuller(response);
                            action.setReady(true);
                        }
                        model.setPrimaryAction(action);
                        LogHelper.debugIfEnabled("PullPreloadUtils", "onResponse," + true + ",url:" + model.getLabel() + ",duration:" + (System.currentTimeMillis() - model.getPrimaryAction().getTimestamp()) + ",GslbResultStatus 4G:" + action.getCode() + ",isValid:" + action.isReady());
                    }
                    // Only the first model with this label is updated; addUrlsInternal and the
                    // per-request listener both skip URLs already present, so labels added through
                    // them are unique.
                    break;
                }

            }
            refreshGslbTasks();
        }
    };

    // 预加载状态监测任务
    private static Runnable gslbCheckTask = new Runnable() {
        // Runs on pullHandler roughly every 60 seconds. While the device is disconnected no slot
        // is expired, but the task still schedules its next run.
        @Override
        public void run() {
            if (NetworkUtils.isConnected(PreloadManager.getContext())) {
                boolean hasChange = false;
                // Only the slot for the current network is checked; the other slot is left as it
                // is until a network event or a later run on that network reaches it.
                for (MediaInfoHolder model : gslbModels) {
                    if (NetworkUtils.isWifi(PreloadManager.getContext())) {
                        PreloadState action = model.getSecondaryAction();
                        if (action != null) {
                            // A finished result older than the default timeout is marked not
                            // ready. executeGslbTask only refetches slots with code 0, or code 2
                            // with ready false on an enabled model, so this expiry is what
                            // triggers a refetch.
                            if (((System.currentTimeMillis() - action.getTimestamp()) > PreloadManager.getDefaultTimeout()) && action.getCode() == 2) {
                                action.setReady(false);
                                // Re-enabling matters because an invalid response disabled the
                                // model, and executeGslbTask refetches a finished, not-ready slot
                                // only when its model is enabled.
                                model.setEnabled(true);
                                hasChange = true;
                            }
                        }
                    } else {
                        PreloadState action = model.getPrimaryAction();
                        if (action != null) {
                            if (((System.currentTimeMillis() - action.getTimestamp()) > PreloadManager.getDefaultTimeout()) && action.getCode() == 2) {
                                action.setReady(false);
                                model.setEnabled(true);
                                hasChange = true;
                            }
                        }
                    }
                }
                // executeGslbTask is only called again when at least one slot expired in this
                // pass.
                if (hasChange) {
                    refreshGslbTasks();
                }
            }
            // The field is read once into a local because removeGslbUrls can set it to null on
            // another thread; once it is null the task stops rescheduling itself and the chain
            // ends.
            Handler handler = pullHandler;
            if (handler != null) {
                handler.postDelayed(gslbCheckTask, 60 * 1000);
            }
        }
    };

    // 网络监测监听器
    private static NetworkMonitor.Listener networkListener = new NetworkMonitor.Listener() {
        // On a network becoming available or changing, a Wi-Fi connection marks every secondary
        // slot not ready and re-enables its model, so every finished Wi-Fi result is fetched
        // again; on other networks only finished primary slots older than the default timeout are
        // expired, the same rule the check task uses.
        @Override
        public void onConnectionEvent(ConnectionEvent event) {
            if (event == ConnectionEvent.NETWORK_AVAILABLE || event == ConnectionEvent.NETWORK_CHANGE) {
                if (NetworkUtils.isWifi(PreloadManager.getContext())) {
                    for (MediaInfoHolder model : gslbModels) {
                        if (model.getSecondaryAction() != null) {
                            model.getSecondaryAction().setReady(false);
                            model.setEnabled(true);
                        }
                    }
                } else {
                    for (MediaInfoHolder model : gslbModels) {
                        PreloadState action = model.getPrimaryAction();
                        if (action != null) {
                            if (((System.currentTimeMillis() - action.getTimestamp()) > PreloadManager.getDefaultTimeout()) && action.getCode() == 2) {
                                model.getPrimaryAction().setReady(false);
                                model.setEnabled(true);
                            }
                        }
                    }
                }
                // Called for both event kinds, even when no slot changed state.
                refreshGslbTasks();
            }
        }
    };

    /**
     * 添加加入预加载队列。
     * @param urls 需要预加载的url列表
     */
    public static void addGslbUrls(ArrayList<String> urls) {
        // Models are added and fetches started before the one-time setup, so the first fetches do
        // not wait for the handler or the monitor to exist.
        LogHelper.info("PullPreloadUtils", "addGslbUrls ");
        // An empty or null list does nothing, including no handler or monitor setup.
        if (urls == null || urls.size() == 0) {
            LogHelper.info("PullPreloadUtils", "addGslbUrls return");
        } else {
            addUrlsInternal(urls);

            executeGslbTask();

            if (null == pullHandler) {
                // The handler is created only when none exists, that is on the first call or after
                // removeGslbUrls emptied the list; later calls reuse it.
                pullHandler = BackgroundHandlers.getInstance().getHandler("NEPreloadUtilsHandler");
                // The first expiry check runs one minute after the handler is created; the task
                // then keeps rescheduling itself.
                pullHandler.postDelayed(gslbCheckTask, 60 * 1000);
                // DNS prefetch runs only for the URLs passed in the call that created the handler,
                // including any that addUrlsInternal rejected.
                pullHandler.post(new DnsPrefetchTask(urls));
            }
            if (null == networkMonitor) {
                // The monitor keeps the application context, not the context object itself, and
                // stays running until removeGslbUrls empties the list.
                networkMonitor = new NetworkMonitor(PreloadManager.getContext().getApplicationContext(), networkListener);
                networkMonitor.start();
            }
        }
    }

    /**
     * 添加加入预拉流缓冲队列。
     * @param urls 需要预拉流的url列表
     */
    public synchronized static void addUrlsInternal(ArrayList<String> urls) {
        // A URL is accepted only when it is non-empty, starts with http or rtmp and contains one
        // of the two live or vod host suffixes; other URLs are skipped without a log line. A URL
        // already in the list is not added twice.
        LogHelper.info("PullPreloadUtils", "addPreloadUrlsInternal ");
        for (String url : urls) {
            if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https") ||
                    url.startsWith("rtmp")) && (url.contains(".live.126.net") ||
                    url.contains(".vod.126.net"))) {
                boolean inGslbModels = false;
                for (MediaInfoHolder model : gslbModels) {
                    if (model.getLabel().equals(url)) {
                        inGslbModels = true;
                        break;
                    }
                }
                if (!inGslbModels) {
                    MediaInfoHolder model = createGslbModel(url);
                    // New models start disabled. That does not block their first fetch, because
                    // executeGslbTask dispatches any slot with code 0 whatever the enabled flag
                    // is.
                    model.setEnabled(false);
                    gslbModels.add(model);
                    LogHelper.debugIfEnabled("PullPreloadUtils", "addPreloadUrlsInternal,url:" + model.getLabel());
                }
            }
        }
    }

    /**
     * 创建一个包含预拉流状态等信息的数据模型。
     * @param url 拉流地址
     * @return 数据模型
     */
    private static MediaInfoHolder createGslbModel(String url) {
        // Both slots start with code 0, ready true and the current time. Ready true never serves a
        // result here, because executeGetStreamUrl also requires code 2, and code 0 makes
        // executeGslbTask pick the slot up.
        MediaInfoHolder droidOkMediaInfoHolder = new MediaInfoHolder();
        droidOkMediaInfoHolder.setLabel(url);

        PreloadState preloadActionForWifi = new PreloadState();
        preloadActionForWifi.setCode(0);
        preloadActionForWifi.setReady(true);
        preloadActionForWifi.setTimestamp(System.currentTimeMillis());
        droidOkMediaInfoHolder.setSecondaryAction(preloadActionForWifi);
        LogHelper.debugIfEnabled("PullPreloadUtils", "constructGslbDataModel,url:" + droidOkMediaInfoHolder.getLabel() + ",GslbResultStatus WIFI:" + preloadActionForWifi.getCode());

        PreloadState preloadActionForPrimary = new PreloadState();
        preloadActionForPrimary.setCode(0);
        preloadActionForPrimary.setReady(true);
        preloadActionForPrimary.setTimestamp(System.currentTimeMillis());
        droidOkMediaInfoHolder.setPrimaryAction(preloadActionForPrimary);
        LogHelper.debugIfEnabled("PullPreloadUtils", "constructGslbDataModel,url:" + droidOkMediaInfoHolder.getLabel() + ",GslbResultStatus 4G:" + preloadActionForPrimary.getCode());
        return droidOkMediaInfoHolder;
    }

    /**
     * 根据域名进行DNS解析。
     */
    private static String resolveHost(String host) {
        // Returns null when the host cannot be resolved. The only caller, parseDns, ignores the
        // returned address, so the lookup itself is the only effect.
        String address = null;
        try {

            InetAddress ia = InetAddress.getByName(host);
            address = ia.getHostAddress();

        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * 执行出流地址网络库请求，当请求的地址存在时返回可用结果。
     */
    public static void executeGetStreamUrl(PullRequest request, boolean parallelMode, PullManager.ResponseListener responseListener) {
        // Looks up the model for the request URL. In parallel mode the model is removed and
        // hasFound stays false, so a one-off pull follows. Otherwise, on the slot for the current
        // network: a finished, ready result is passed straight to the listener; a running fetch
        // (code 1) adds nothing, and the request waits for the shared listener or its timeout; any
        // other state disables the model and starts a one-off pull. With no model at all, a
        // one-off pull is started too.
        LogHelper.info("PullPreloadUtils", "executeGetStreamUrlGslbTask ");
        boolean hasFound = false;
        for (MediaInfoHolder model : gslbModels) {
            if (model.getLabel().equals(request.url)) {
                if (parallelMode) {
                    gslbModels.remove(model);
                } else {
                    if (NetworkUtils.isWifi(PreloadManager.getContext())) {
                        PreloadState action = model.getSecondaryAction();
                        if (action != null && action.isReady() && action.getCode() == 2) {
                            StatisticsUtil.setGSLBQueryResultSource(request.response, 1);
                            StatisticsUtil.setGSLBQueryResultFromNetworkReason(request.response, 0);
                            // The listener runs on the calling thread, so in this case the
                            // callback fires before getPullStreamUrl returns.
                            responseListener.onResponse(action.getPuller());
                        } else if (action != null && action.getCode() == 1) {
                            // Code 1 means a PullManager fetch for this URL is in flight; the
                            // shared listener answers this request when it finishes, because the
                            // request is already in pendingRequests.
                            LogHelper.info("PullPreloadUtils", "executeGetStreamUrlGslbTask，url is running: " + request.url);
                            StatisticsUtil.setGSLBQueryResultSource(request.response, 2);

                        } else {
                            StatisticsUtil.setGSLBQueryResultSource(request.response, 2);
                            StatisticsUtil.setGSLBQueryResultFromNetworkReason(request.response, 1);
                            // With the model disabled, executeGslbTask will not refetch this slot
                            // while it is finished and not ready, though a slot with code 0 is
                            // still picked up.
                            model.setEnabled(false);
                            executeSingleGslbTask(request.url, responseListener);
                        }
                    } else {
                        PreloadState action = model.getPrimaryAction();
                        if (action != null && action.isReady() && action.getCode() == 2) {
                            StatisticsUtil.setGSLBQueryResultSource(request.response, 1);
                            StatisticsUtil.setGSLBQueryResultFromNetworkReason(request.response, 0);
                            responseListener.onResponse(action.getPuller());
                        } else if (action != null && action.getCode() == 1) {
                            LogHelper.info("PullPreloadUtils", "executeGetStreamUrlGslbTask，url is running: " + request.url);
                            StatisticsUtil.setGSLBQueryResultSource(request.response, 2);
                        } else {
                            StatisticsUtil.setGSLBQueryResultSource(request.response, 2);
                            StatisticsUtil.setGSLBQueryResultFromNetworkReason(request.response, 1);
                            model.setEnabled(false);
                            executeSingleGslbTask(request.url, responseListener);
                        }
                    }
                    // Set only in the non-parallel branch, so a model removed in parallel mode
                    // still reaches the one-off pull below.
                    hasFound = true;
                }
                break;
            }
        }
        if (!hasFound) {
            StatisticsUtil.setGSLBQueryResultSource(request.response, 2);
            StatisticsUtil.setGSLBQueryResultFromNetworkReason(request.response, 1);
            executeSingleGslbTask(request.url, responseListener);
        }
    }

    /**
     * 刷新执行任务列表，适用于网络变化、队列变化、预加载状态变化的情况
     */
    private static synchronized void executeGslbTask() {
        LogHelper.info("PullPreloadUtils", "executeGslbTask ");
        if (gslbModels == null || gslbModels.size() == 0) {
            LogHelper.info("PullPreloadUtils", "executeGslbTask return");
        } else {
            // 用于在最大并行执行任务数内加入任务
            outLoop:
            for (int j = gslbModels.size() - 1; j >= 0; j--) {
                if (runningGslbCount.get() < 4) {
                    MediaInfoHolder model = gslbModels.get(j);
                    if (NetworkUtils.isWifi(PreloadManager.getContext())) {// wifi网络 执行wifi下预加载
                        PreloadState action = model.getSecondaryAction();
                        if (action != null) {
                            if (action.getCode() == 0 || (action.getCode() == 2 && !action.isReady() && model.isEnabled())) { // 该任务未开始或预加载结果不可用
                                // Setting code 1 before the fetch stops a later scan from
                                // dispatching the same slot twice, and the new timestamp is the
                                // dispatch time used by the duration logs and by the expiry
                                // checks.
                                action.setCode(1);
                                action.setTimestamp(System.currentTimeMillis());
                                model.setSecondaryAction(action);
                                PullManager.getInstance().fetch(model.getLabel(), responseListener);
                                runningGslbCount.incrementAndGet();
                                LogHelper.debugIfEnabled("PullPreloadUtils", "executeGslbTask end,url:" + model.getLabel() + ",GslbResultStatus WIFI:" + action.getCode());
                            }
                        }
                    } else {
                        PreloadState action = model.getPrimaryAction();
                        if (action != null) {
                            if (action.getCode() == 0 || (action.getCode() == 2 && !action.isReady() && model.isEnabled())) {
                                action.setCode(1);
                                action.setTimestamp(System.currentTimeMillis());
                                model.setPrimaryAction(action);
                                PullManager.getInstance().fetch(model.getLabel(), responseListener);
                                runningGslbCount.incrementAndGet();
                                LogHelper.debugIfEnabled("PullPreloadUtils", "executeGslbTask end,url:" + model.getLabel() + ",GslbResultStatus 4G:" + action.getCode());
                            }
                        }
                    }
                } else {
                    break outLoop;
                }
            }
        }
    }

    /**
     * Resolves the host of each URL in turn on the thread that runs it; it keeps the list it was
     * given rather than a copy.
     */
    public static class DnsPrefetchTask implements Runnable {
        private List<String> dnsPrefetchUrls;

        public DnsPrefetchTask(ArrayList<String> urls) {
            dnsPrefetchUrls = urls;
        }

        @Override
        public void run() {
            for (String url : dnsPrefetchUrls) {
                prefetchDns(url);
            }
        }
    }

    /**
     * Posted by getPullStreamUrl with the minimum timeout. If the request is still unanswered when
     * it runs, it answers the same way as an empty network result: the requested URL mapped to
     * "unknown", source 2 and report flag 1 for the original address. The callback it holds is the
     * same one stored in the request.
     */
    public static class GetStreamUrlTimeoutTask implements Runnable {
        private PullRequest request;
        private PreloadHelper.StreamUrlsCallback callback;

        public GetStreamUrlTimeoutTask(PullRequest request, PreloadHelper.StreamUrlsCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (request != null) {
                boolean hasResponsed = request.responded.getAndSet(true);
                if (!hasResponsed) {
                    LogHelper.info("PullPreloadUtils", "GetStreamUrlRunnable onStreamUrl，url " + request.url);
                    StatisticsUtil.setCommonFields(request.response, request.url, null, null);
                    StatisticsUtil.setGSLBDuration(request.response, System.currentTimeMillis() - request.startTime);

                    Map<String, String> streamUrls = new HashMap<>();
                    streamUrls.put(request.url, "unknown");

                    StatisticsUtil.setGSLBQueryCompleteTime(request.response, System.currentTimeMillis());
                    StatisticsUtil.setGSLBQueryResultSource(request.response, 2);
                    StatisticsUtil.setGSLBReportAddressIsOriginal(request.response, 1);

                    callback.onStreamUrls(streamUrls, request.response);
                    pendingRequests.remove(request);
                }
            }
        }
    }

    /**
     * 执行单个请求，把获取结果返回给上层
     * @param url 请求地址
     */
    private static void executeSingleGslbTask(final String url, final PullManager.ResponseListener responseListener) {
        // Runs a blocking pull on the default background handler rather than through PullManager,
        // so it is not counted in runningGslbCount and does not reach the shared listener; the
        // given listener is called on that background thread.
        LogHelper.info("PullPreloadUtils", "executeSingleGslbTask ");
        BackgroundHandlers.getInstance().getDefaultHandler().post(new Runnable() {
            @Override
            public void run() {
                StreamPuller pullSystem = new StreamPuller();
                // The DNS flags are read when the task runs, so a setter call made after posting
                // still applies.
                pullSystem.setUseHttpDns(useHttpDns);
                pullSystem.setUseLocalDns(useLocalDns);
                StreamPullResult response = pullSystem.pull(url);
                responseListener.onResponse(response);
            }
        });
    }

    /**
     * 获得拉流加速地址，如果超时异步回调空地址。
     * @param url 播放地址
     * @param callback 拉流加速地址结果回调
     */
    public synchronized static void getPullStreamUrl(String url, boolean parallelMode, final PreloadHelper.StreamUrlsCallback callback) {
        // An empty URL is answered at once with the URL mapped to "unknown" and no statistics
        // object. Otherwise the request is registered, dispatched through executeGetStreamUrl, and
        // given a timeout task. The timeout is scheduled only while pullHandler exists, that is
        // after addGslbUrls and before the list is emptied; without it the answer depends on the
        // lookup alone.
        LogHelper.info("PullPreloadUtils", "getPullStreamUrl，url " + url);

        // Insertion order follows the stream list. Values here are the CDN type, a comma and the
        // stream's time field, so a stream with type T and time 120 maps to "T,120", unlike the
        // shared listener, which stores the type alone.
        final Map<String, String> streamUrls = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            streamUrls.put(url, "unknown");
            callback.onStreamUrls(streamUrls, null);
        } else {
            final PullRequest request = new PullRequest();
            request.responded.set(false);
            request.url = url;
            request.callback = callback;
            request.startTime = System.currentTimeMillis();
            request.response = new JSONObject();
            StatisticsUtil.setCreateTime(request.response, request.startTime);
            // Added before executeGetStreamUrl because that call can answer synchronously or leave
            // the request for the shared listener, which finds requests only through this list.
            pendingRequests.add(request);
            executeGetStreamUrl(request, parallelMode, new PullManager.ResponseListener() {
                @Override
                public void onResponse(StreamPullResult response) {
                    // Used for both a stored result passed straight through and a one-off pull;
                    // response can be null here, which the empty-result check covers.
                    if (request != null) {
                        boolean hasResponsed = request.responded.getAndSet(true);
                        if (!hasResponsed) {
                            StatisticsUtil.setGSLBDuration(request.response, System.currentTimeMillis() - request.startTime);
                            if (response == null || response.streams == null || response.streams.size() == 0 || response.streams.get(0) == null || response.streams.get(0).url == null) {
                                StatisticsUtil.setCommonFields(request.response, request.url, null, null);
                                // 把网络库Telemetry信息添加到统计模型中
                                if (response != null && response.statistics != null) {
                                    StatisticsUtil.setGslbStatisticsModel(request.response, response.statistics);
                                }
                                // 把结果通知外层业务
                                if (callback != null) {
                                    streamUrls.put(url, "unknown");

                                    StatisticsUtil.setGSLBQueryCompleteTime(request.response, System.currentTimeMillis());
                                    StatisticsUtil.setGSLBReportAddressIsOriginal(request.response, 1);

                                    callback.onStreamUrls(streamUrls, request.response);
                                }
                                LogHelper.info("PullPreloadUtils", "onResponse onStreamUrl，url " + url);
                            } else {
                                StatisticsUtil.setCommonFields(request.response, request.url, response.streams.get(0).cdnType.name(), response.address);
                                StatisticsUtil.setGslbInfo(request.response, response.streams);
                                // 把网络库Telemetry信息添加到统计模型中
                                StatisticsUtil.setGslbStatisticsModel(request.response, response.statistics);
                                // 把结果通知外层业务
                                if (callback != null) {
                                    for (GslbUrlInfo streamInfo : response.streams) {
                                        streamUrls.put(streamInfo.url, streamInfo.cdnType.toString() + "," + String.valueOf(streamInfo.time));
                                    }

                                    StatisticsUtil.setGSLBQueryCompleteTime(request.response, System.currentTimeMillis());
                                    StatisticsUtil.setGSLBReportAddressIsOriginal(request.response, 0);

                                    callback.onStreamUrls(streamUrls, request.response);
                                }
                                LogHelper.info("PullPreloadUtils", "onResponse onStreamUrl，url " + response.streams.get(0).url);
                            }
                            pendingRequests.remove(request);
                        }
                    }

                    // After answering, a result for a URL with no model becomes a new model, for
                    // example after parallel mode removed it or when the URL was never added. The
                    // slot for the current network gets code 2 and the other gets code 0; both
                    // hold this result and are marked ready.
                    boolean inGslbModels = false;
                    for (MediaInfoHolder model : gslbModels) {
                        if (model.getLabel().equals(url)) {
                            inGslbModels = true;
                            break;
                        }
                    }
                    if (!inGslbModels) {
                        MediaInfoHolder model = new MediaInfoHolder();
                        model.setLabel(response.url);
                        PreloadState preloadActionForWifi = new PreloadState();
                        if (NetworkUtils.isWifi(PreloadManager.getContext())) {
                            preloadActionForWifi.setCode(2);
                        } else {
                            preloadActionForWifi.setCode(0);
                        }
                        preloadActionForWifi.setReady(true);
                        preloadActionForWifi.setTimestamp(System.currentTimeMillis());
                        preloadActionForWifi.setPuller(response);
                        model.setSecondaryAction(preloadActionForWifi);

                        PreloadState preloadActionForPrimary = new PreloadState();
                        if (NetworkUtils.isWifi(PreloadManager.getContext())) {
                            preloadActionForPrimary.setCode(0);
                        } else {
                            preloadActionForPrimary.setCode(2);
                        }
                        preloadActionForPrimary.setReady(true);
                        preloadActionForPrimary.setTimestamp(System.currentTimeMillis());
                        preloadActionForPrimary.setPuller(response);
                        model.setPrimaryAction(preloadActionForPrimary);
                        // 把获取到的对象加入列表，并设置不执行
                        model.setEnabled(false);
                        gslbModels.add(model);
                        LogHelper.debugIfEnabled("PullPreloadUtils", "onResponse," + inGslbModels + ",url:" + model.getLabel());
                    }
                }
            });
            // Posted after executeGetStreamUrl, so a synchronous answer has already set the
            // responded flag and the timeout task will then do nothing.
            if (pullHandler != null) {
                pullHandler.postDelayed(new GetStreamUrlTimeoutTask(request, callback), PreloadManager.getMinTimeout());
            }
        }
    }

    /**
     * 从url中提取域名并进行DNS解析
     */
    private static void parseDns(String url) {
        try {
            Pattern pattern = Pattern.compile("[^//]*?\\.(com|cn|net|org|biz|info|cc|tv)", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            matcher.find();
            resolveHost(matcher.group());
        } catch (IllegalStateException e) {
            LogHelper.warn("PullPreloadUtils", "parseDns，IllegalStateException： " + e.toString());
        }
    }

    /**
     * 返回当前直播预加载队列，包含url和状态
     * @return Map<String, Integer>
     */
    public synchronized static Map<String, Integer> queryGslbUrls() {
        // Reports, in list order, the code of the slot for the current network for each URL; the
        // other slot's code is not included.
        LogHelper.info("PullPreloadUtils", "queryGslbUrls ");
        Map<String, Integer> urls = new LinkedHashMap<>();
        if (NetworkUtils.isWifi(PreloadManager.getContext())) {
            for (MediaInfoHolder model : gslbModels) {
                urls.put(model.getLabel(), model.getSecondaryAction().getCode());
            }
        } else {
            for (MediaInfoHolder model : gslbModels) {
                urls.put(model.getLabel(), model.getPrimaryAction().getCode());
            }
        }
        return urls;
    }

    /**
     * 根据传入url列表将数据从执行列表中移除。列表为空时释放资源。
     * @param urls url列表
     */
    public synchronized static void removeGslbUrls(ArrayList<String> urls) {
        // Removes the first model matching each URL. When the list becomes empty, every callback
        // still queued on pullHandler is removed and the handler and monitor fields are cleared,
        // so the next addGslbUrls creates both again.
        LogHelper.info("PullPreloadUtils", "removeGslbUrls ");
        if (urls == null || urls.size() == 0) {
            LogHelper.info("PullPreloadUtils", "removeGslbUrls return");
        } else {
            for (String url : urls) {
                for (MediaInfoHolder model : gslbModels) {
                    if (url.equals(model.getLabel())) {
                        gslbModels.remove(model);
                        break;
                    }
                }
            }
            if (gslbModels.size() == 0) {
                if (null != pullHandler) {
                    // This removes the check task, which ends its self-rescheduling, and any
                    // queued timeout tasks, so those pending requests can then only be answered by
                    // their network result.
                    pullHandler.removeCallbacksAndMessages(null);
                    pullHandler = null;
                }

                if (null != networkMonitor) {
                    networkMonitor.stop();
                    networkMonitor = null;
                }
            }
        }
    }


    /**
     * Package-visible entry that re-runs the scheduling pass; the listeners and the check task
     * call it after slot states change.
     */
    static void refreshGslbTasks() {
        executeGslbTask();
    }

    /**
     * Package-visible wrapper used by DnsPrefetchTask for each URL.
     */
    static void prefetchDns(String url) {
        parseDns(url);
    }

    /**
     * DNS优化，设置是否使用本地gslb域名，默认否。
     * @param useLocalDns 是否使用本地域名
     */
    public static void setUseLocalDns(boolean useLocalDns) {
        // Applies to one-off pulls that run after this call; fetches through PullManager do not
        // read it.
        PullPreloadUtils.useLocalDns = useLocalDns;
    }

    /**
     * DNS优化，设置是否使用HttpDns，默认否。
     * @param useHttpDns 是否使用HttpDns
     */
    public static void setUseHttpDns(boolean useHttpDns) {
        // Like the local DNS flag, read when each one-off pull task runs.
        PullPreloadUtils.useHttpDns = useHttpDns;
    }
}
