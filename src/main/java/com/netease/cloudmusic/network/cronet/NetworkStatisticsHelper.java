/*
 * Collects per-request network metrics in a NetDataBean and uploads them through the statistic
 * service. onRequestStart fills in identity, environment and start time, onResponse records code,
 * protocol and latency, and updateSize stores the body size. The first terminal call (success,
 * failure or cancel) finalizes the bean and marks it done, and any later terminal call returns
 * early. Upload happens only when the APM flag or the log gate is on. The helper is a lazily
 * created singleton whose log gate is read once.
 */
package com.netease.cloudmusic.network.cronet;

import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.netease.cloudmusic.INoProguard;
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.network.datapackage.OperatorFreeFlowProxy;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.DeviceInfoUtils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.chromium.net.NetworkException;

import unnamed.CronetSettings;
import unnamed.CronetInterceptorHelper;
import unnamed.ServiceFacade;

public class NetworkStatisticsHelper {
    private static final String TAG = "network_monitor";
    private static NetworkStatisticsHelper instance;
    /**
     * Starts from the remote config key when the singleton is built and can be forced on by
     * enableLogging; no shown code turns it off again.
     */
    private boolean logEnabled;

    private NetworkStatisticsHelper() {
        logEnabled = false;
        ICustomConfig customConfigService =
                ServiceFacade.getService(ICustomConfig.class);
        // If the config service is unavailable, the log gate stays off.
        if (customConfigService != null) {
            logEnabled = customConfigService.getMainAppCustomConfig(
                    false,
                    "network#networkLogGate"
            );
        }
    }

    private void logError(String msg) {
        if (AppUtils.isAppDebug()) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Returns a (mode, host) pair for loopback URLs. Example: a first path segment "a.cdn.example"
     * gives ("thunder", "a.cdn.example"). Otherwise, a task query of
     * "https%3A%2F%2Fb.cdn.example%2Fx" decodes to host "b.cdn.example" and gives ("xiaodu",
     * "b.cdn.example"). Any other URL, or a parse error, gives ("", ""), so report always has
     * non-null strings.
     */
    private Pair<String, String> parseP2pInfo(String url) {
        try {
            if (!TextUtils.isEmpty(url) && url.startsWith("http://127.0.0.1")) {
                Uri urlUri = Uri.parse(url);
                if (!TextUtils.isEmpty(urlUri.getPath())) {
                    List<String> localPathSegments = urlUri.getPathSegments();
                    if (!localPathSegments.isEmpty()) {
                        String localHost = localPathSegments.get(0);
                        if (localHost.endsWith("cdn.example")) {
                            return new Pair<>("thunder", localHost);
                        }
                    }
                }
                String task = urlUri.getQueryParameter("task");
                if (!TextUtils.isEmpty(task)) {
                    String realUrl = URLDecoder.decode(task, StandardCharsets.UTF_8.name());
                    String host = Uri.parse(realUrl).getHost();
                    if (!TextUtils.isEmpty(host) && host.endsWith("cdn.example")) {
                        return new Pair<>("xiaodu", host);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Pair<>("", "");
    }

    /**
     * Synchronized so concurrent first calls build a single instance; the constructor reads config
     * only here.
     */
    public static synchronized NetworkStatisticsHelper getInstance() {
        if (instance == null) {
            instance = new NetworkStatisticsHelper();
        }
        return instance;
    }

    private void logInfo(String msg) {
        if (AppUtils.isAppDebug()) {
            Log.i(TAG, msg);
        }
    }

    private void logStatistic(Object... params) {
        IStatistic statisticService = ServiceFacade.getService(IStatistic.class);
        if (statisticService != null) {
            // The event is dropped silently when no statistic service is registered.
            statisticService.logWithMspm(TAG, "networkStatistics", params);
        }
    }

    // 被取消后直接上报
    public void onRequestCanceled(NetDataBean dataBean) {
        // Guards against finalizing twice: if success or failure ran first, the cancel is ignored.
        if (dataBean.isDone) {
            return;
        }

        dataBean.callEndTime = SystemClock.elapsedRealtime();
        // readTime runs from readStartTime, which onResponse sets. If onResponse never ran,
        // readStartTime is still 0 and readTime is reported as 0.
        dataBean.readTime = dataBean.readStartTime > 0 ? dataBean.callEndTime - dataBean.readStartTime : 0;
        dataBean.isCanceled = true;
        dataBean.isDone = true;

        report(dataBean);

        // shouldReport only gates the debug log line; the upload in report has already run,
        // subject to its own flags.
        if (shouldReport(dataBean)) {
            logInfo(dataBean.lib + " request canceled!"+dataBean.url);
        }
    }

    // 成功后反馈
    public void onRequestSuccess(NetDataBean dataBean) {
        if (dataBean.isDone) {
            return;
        }

        dataBean.callEndTime = SystemClock.elapsedRealtime();
        // Example: onResponse at 1500 ms and completion at 1800 ms gives a readTime of 300.
        dataBean.readTime = dataBean.callEndTime - dataBean.readStartTime;
        dataBean.isDone = true;

        report(dataBean);

        if (shouldReport(dataBean)) {
            logInfo(dataBean.lib + " request success!" + dataBean.url + " protocol:" + dataBean.protocol + " size:" + dataBean.size);
        }
    }

    // 失败后反馈
    public void onRequestFailed(NetDataBean dataBean, Exception e) {
        if (dataBean.isDone) {
            return;
        }

        // Error encoding: for a cronet request, a NetworkException gives its internal error code
        // as text and any other exception gives "-1". For okhttp, the error is the exception's
        // simple class name. callEndTime and readTime are not set on this path.
        if ("cronet".equals(dataBean.lib)) {
            if (e instanceof NetworkException) {
                dataBean.error = "" + ((NetworkException) e).getCronetInternalErrorCode();
            } else {
                dataBean.error = "-1";
            }
        } else {
            dataBean.error = e.getClass().getSimpleName();
        }
        dataBean.msg = e.getMessage();
        dataBean.isDone = true;

        report(dataBean);

        if (shouldReport(dataBean)) {
            logError(dataBean.lib + " request failed!" + dataBean.url + " message:" + e.getMessage());
        }
    }

    // Response 初始化
    public void onResponse(NetDataBean dataBean, Response response) {
        // elapsedRealtime is monotonic, so time differences hold across wall-clock changes.
        // endTime also becomes the start of the read phase.
        dataBean.endTime = SystemClock.elapsedRealtime();
        dataBean.readStartTime = dataBean.endTime;

        dataBean.code = response.code();
        // A null message is stored as "success".
        dataBean.msg = response.message() != null ? response.message() : "success";
        // Example: start 1000 ms and response 1500 ms gives time 500.
        dataBean.time = dataBean.endTime - dataBean.startTime;
        dataBean.protocol = response.protocol().name();
    }

    // 请求开始，初始化 NetDataBean
    public void onRequestStart(NetDataBean dataBean, Request request) {
        String type;
        CronetInterceptorHelper helper = CronetInterceptorHelper.INSTANCE;
        // The first match wins, so a Retrofit-tagged request is "api" even if it would also count
        // as cdn.
        if (helper.isRetrofitTagged(request)) {
            type = "api";
        } else if (helper.isCdnRequest(request)) {
            type = "cdn";
        } else {
            type = "other";
        }
        String lib;
        // lib records which stack was chosen at start; onRequestFailed uses it to choose how the
        // error is encoded.
        if (helper.shouldUseCronet(request)) {
            lib = "cronet";
        } else {
            lib = "okhttp";
        }

        String url = request.url().toString();
        dataBean.url = url;
        if (!TextUtils.isEmpty(url)) {
            // path is set only for a non-empty URL, while host is parsed either way.
            dataBean.path = Uri.parse(url).getPath();
        }
        dataBean.host = Uri.parse(url).getHost();
        dataBean.netType = DeviceInfoUtils.getNetworkType();
        dataBean.freeFlow = OperatorFreeFlowProxy.getCurrentOperatorType();
        dataBean.startTime = SystemClock.elapsedRealtime();
        dataBean.lib = lib;
        dataBean.type = type;
        dataBean.method = request.method();
        CronetSettings featureFlags = CronetSettings.getInstance();
        dataBean.cronetOpen = featureFlags.isCronetEnabled();
        dataBean.quicOpen = featureFlags.isQuicEnabled();
        dataBean.brand = Build.BRAND;
        dataBean.model = Build.MODEL;
    }

    public void report(NetDataBean dataBean) {
        CronetSettings featureFlags = CronetSettings.getInstance();
        // Either the APM flag or the log gate enables upload; otherwise the bean is discarded
        // without a record.
        if (featureFlags.isApmEnabled() || logEnabled) {
            Pair<String, String> pair = parseP2pInfo(dataBean.url);
            String mode = pair.first;
            String p2pUrl = pair.second;
            logStatistic(
                    "url", dataBean.url,
                    "host", dataBean.host,
                    "code", dataBean.code,
                    "error", dataBean.error,
                    "msg", dataBean.msg,
                    "time", dataBean.time,
                    "lib", dataBean.lib,
                    "freeFlow", dataBean.freeFlow,
                    "netType", dataBean.netType,
                    "type", dataBean.type,
                    "protocol", dataBean.protocol,
                    "method", dataBean.method,
                    "cronetOpen", dataBean.cronetOpen,
                    "quicOpen", dataBean.quicOpen,
                    "path", dataBean.path,
                    "brand", dataBean.brand,
                    "model", dataBean.model,
                    "size", dataBean.size,
                    "readTime", dataBean.readTime,
                    "p2p", mode,
                    "p2pUrl", p2pUrl
            );
        }
    }

    /**
     * True only for "api" and "cdn"; "other" requests are still uploaded but never logged.
     */
    private boolean shouldReport(NetDataBean dataBean) {
        return TextUtils.equals(dataBean.type, "api") || TextUtils.equals(dataBean.type, "cdn");
    }

    // 更新 size
    public void updateSize(NetDataBean dataBean, String size) {
        dataBean.size = size;
    }

    public void enableLogging() {
        logEnabled = true;
    }

    /**
     * A mutable record filled in stages by the helper. Its fields are package-private and written
     * only by the helper's methods, and isDone blocks a second terminal report.
     */
    public static class NetDataBean implements INoProguard {
        /**
         * 发起请求的 url，绝对路径，可能含有query
         */
        String url;
        String path;
        String host;

        /**
         * responseCode
         */
        int code;

        /**
         * 标志请求是否取消
         */
        boolean isCanceled;

        /**
         * 标志请求是否完成
         */
        boolean isDone;

        /**
         * 错误码或异常类名
         */
        String error;

        /**
         * 网络请求错误或者正常返回
         */
        String msg;

        /**
         * 记录网络请求时间
         */
        long time;

        /**
         * 发起网络请求的库，cronet 或 okhttp
         */
        String lib;

        /**
         * 免流类型
         */
        int freeFlow;

        /**
         * 网络类型
         */
        String netType;

        /**
         * 请求类型：api、cdn 或 other
         */
        String type;

        /**
         * 设备型号
         */
        String model;

        /**
         * 手机品牌
         */
        String brand;

        /**
         * 协议名
         */
        String protocol;

        /**
         * 请求方式 GET、POST 等
         */
        String method;

        /**
         * cronet 是否开启
         */
        boolean cronetOpen;

        /**
         * quic 是否开启
         */
        boolean quicOpen;

        /**
         * startTime, endTime, readStartTime and callEndTime are elapsedRealtime readings in
         * milliseconds; readTime is a difference between two of them.
         */
        long startTime;

        long endTime;

        long readStartTime;

        long readTime;

        long callEndTime;

        /**
         * Stored as text exactly as passed to updateSize.
         */
        String size;

        @Override
        public String toString() {
            // host, isCanceled, isDone and all timings except time are left out of this text.
            return "NetDataBean{" +
                    "url='" + url + "'" +
                    "path='" + path + "'" +
                    ", code=" + code +
                    ", error='" + error + '\'' +
                    ", msg='" + msg + '\'' +
                    ", time=" + time +
                    ", lib='" + lib + '\'' +
                    ", freeFlow=" + freeFlow +
                    ", netType='" + netType + '\'' +
                    ", type='" + type + '\'' +
                    ", protocol='" + protocol + '\'' +
                    ", method='" + method + '\'' +
                    ", cronetOpen='" + cronetOpen + '\'' +
                    ", quicOpen='" + quicOpen + '\'' +
                    ", brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", size='" + size + '\'' +
                    '}';
        }
    }
}
