/*
 * Intercepts OkHttp requests that P2pCdnManager allows and tries them first on a rewritten P2P CDN
 * URL that carries an X-MAM-CustomMark header. A non-2xx reply, a blank rewrite or any Throwable
 * makes it proceed again with the original URL. Outcomes go to Logger3 and, sampled, to Monitor;
 * P2pCdnManager.pcdnEnabled chooses both the sdk label and whether the thunder or xiaodu report
 * settings apply. The static initializer loads report settings once from custom config. A static
 * FailureCounter shared by all instances is checked against downgradeCount after a successful
 * fallback request.
 */
package com.netease.cloudmusic.network.interceptor;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.INoProguard;
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig;
import com.netease.cloudmusic.monitor.Monitor;
import com.netease.cloudmusic.network.utils.NetworkState;
import com.netease.cloudmusic.network.utils.P2pCdnManager;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.Logger3;
import unnamed.BaseRequest;
import unnamed.ServiceFacade;

/**
 * PCDN 拦截器
 */
public class ThunderP2PCdnInterceptor implements Interceptor {

    private final Random random = new Random();
    private static final String TAG = "P2PAnalysis";
    private static final String SCOPE = "ThunderP2PCdnInterceptor";

    /**
     * Keeps the default settings unless the static initializer parses custom config successfully.
     */
    private static PCDNReportConfig reportConfig = new PCDNReportConfig();

    /**
     * Static and atomic, so every interceptor instance and concurrent call shares one count.
     */
    private static final FailureCounter failureCounter = new FailureCounter();

    /**
     * Logs alternating key/value arguments to Monitor under TAG; without a Monitor service nothing
     * happens, and an odd argument count throws in debug builds and is dropped silently otherwise.
     */
    private void logMonitor(Object... params) {
        Monitor monitor = ServiceFacade.getService(Monitor.class);
        if (null == monitor) {
            return;
        }
        if (params.length % 2 != 0) {
            if (AppUtils.isAppDebug()) {
                throw new RuntimeException("入参必须为偶数");
            }
            return;
        }
        Map<String, Object> extraMap = new HashMap<>();
        // Tracing ("host", h, "url", u): i=0 puts host→h, i=1 is skipped, i=2 puts url→u; a pair
        // whose key is not a String is skipped.
        for (int i = 0; i < params.length - 1; i++) {
            int step = i % 2 == 0 ? 1 : 0;
            if (step == 1 && (params[i] instanceof String)) {
                String key = (String) params[i];
                Object value = params[i + 1];
                extraMap.put(key, value);
            }
        }

        monitor.log(TAG, 1, extraMap, false, 1.0d);
    }

    private void reportSample(Object... params) {
        // Reporting is gated by the report flag of whichever SDK is active.
        if (P2pCdnManager.pcdnEnabled && !reportConfig.xiaodu.report) {
            return;
        }
        if (!P2pCdnManager.pcdnEnabled && !reportConfig.thunder.report) {
            return;
        }
        // Each draw passes one time in count, so count 100 logs about 1% of calls; count must be
        // positive, because nextInt throws IllegalArgumentException otherwise. Both draws happen
        // on every call, but only the active SDK's draw is used.
        boolean sample = random.nextInt(reportConfig.thunder.count) == 0;
        boolean xiaoSample = random.nextInt(reportConfig.xiaodu.count) == 0;
        if (P2pCdnManager.pcdnEnabled ? !xiaoSample : !sample) {
            return;
        }
        logMonitor(params);
    }

    @SuppressLint("TryCatchExceptionError")
    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl originUrl = request.url();
        String url = String.valueOf(originUrl);
        String host = originUrl.host();
        Object tag = request.tag();

        // canUseP2p decides from the tag and host; when it refuses, the request proceeds unchanged
        // and nothing is reported.
        if (!P2pCdnManager.getInstance().canUseP2p(tag, host)) {
            // 不走P2P CDN
            return chain.proceed(request);
        }

        String sdk = P2pCdnManager.pcdnEnabled ? "xiaodu" : "thunder";
        String network;
        NetworkState networkState = NetworkState.INSTANCE;
        if (networkState.isWifi()) {
            network = "wifi";
        } else if (networkState.isMobile()) {
            network = "cellular";
        } else {
            network = "other";
        }
        long startTime = 0;
        String rewriteUrl = "";
        Response response = null;
        try {
            // The tag is assumed to be an unnamed.BaseRequest. A ClassCastException lands in the catch below
            // and the request falls back to the origin URL.
            boolean isLogin = ((BaseRequest) tag).needsLogin();
            boolean isMainThread = ((BaseRequest) tag).isRetryEnabled();
            // rewriteUrl receives the tag's needsLogin and isRetryEnabled values; a blank result
            // means no P2P attempt, and only the original request proceeds.
            rewriteUrl = P2pCdnManager.getInstance().rewriteUrl(url, isLogin, isMainThread);
            if (StringUtils.isNotBlank(rewriteUrl)) {
                startTime = System.currentTimeMillis();
                logDebug(TAG, sdk + " start startTime:" + startTime + " url:" + rewriteUrl);
                // The header is added only to the rewritten request; the fallback request goes out
                // without it.
                Request.Builder builder = request.newBuilder().url(rewriteUrl);
                // 添加Header
                builder.addHeader("X-MAM-CustomMark", "p2p");
                response = chain.proceed(builder.build());

                // 属于成功请求
                long duration = (System.currentTimeMillis() - startTime);
                if (response.isSuccessful()) {
                    logDebug(TAG, sdk + " success,time:" + duration + " url:" + rewriteUrl + " network:" + network);
                    reportSample("host", host, "url", url, "time", duration, "success", 1, "sdk", sdk, "network", network);
                    // 清除失败计数
                    failureCounter.resetFailCount();
                    return response;
                } else {
                    // 错误code 反馈报警,请求走原来到URL地址
                    int code = response.code();
                    String message = response.message();
                    logDebug(TAG, sdk + " failed,code:" + code + " url:" + rewriteUrl + " network:" + network);
                    reportSample("host", host, "url", url, "code", code, "message", message, "success", 0, "sdk", sdk, "network", network);
                    Logger3.error(SCOPE, "thunder p2p fail, use originUrl：@errorCode = "
                            + code + ", @errorMsg = " + message + "sdk:" + sdk);
                    // The failed P2P response stays in response and is closed below before the
                    // retry.
                    request = request.newBuilder().url(originUrl).build();
                }
            } else {
                logDebug(TAG, sdk + " failed,url empty network:" + network);
                reportSample("host", host, "url", url, "code", -1, "message", "p2p failed,url empty", "success", 0, "sdk", sdk, "network", network);
                Logger3.error(SCOPE, "thunder p2p fail,url:" + url + " code:" + (-1) + "message:p2p failed,url empty success:" + 0 + " sdk:" + sdk);
            }
        } catch (Throwable t) {
            String message = t.getMessage();
            logDebug(TAG, sdk + " failed," + t.getMessage() + " network:" + network);
            reportSample("host", host, "url", url, "error", t.getClass().getSimpleName(), "message", t.getMessage(), "success", -1, "sdk", sdk, "network", network);
            Logger3.error(SCOPE, "thunder p2p fail, use originUrl：@errorCode = "
                    + (-1) + ", @errorMsg = " + message + " sdk:" + sdk);
            // 错误code 反馈报警,请求走原来， 做 SDK 发生异常情况 异常情况的后备方案
            request = request.newBuilder().url(originUrl).build();
        }
        if (null != response) {
            // OkHttp refuses a further proceed while an earlier response from this chain is still
            // open, so the failed P2P response is closed first.
            response.close();
        }
        // 请求结束后判断是否进入降级列表
        response = chain.proceed(request);
        if (response.isSuccessful()) {
            if (failureCounter.incrementFailCount() >= reportConfig.downgradeCount) {
                logMonitor("host", host, "url", url, "sdk", sdk, "network", network);
                // 重置失败计数
                failureCounter.resetFailCount();
            }
        }
        return response;
    }

    private void logDebug(String tag, String s) {
        Logger3.debug(tag, s);
    }

    //拉取配置上报配置项
    static {
        try {
            // A missing ICustomConfig service leaves the defaults; reportConfig is replaced only
            // after a successful parse, so any exception keeps the defaults too.
            ICustomConfig customConfig = ServiceFacade.getService(ICustomConfig.class);
            if (customConfig != null) {
                JSONObject cacheKey = customConfig.getMainAppCustomConfig(new JSONObject(), "network#pcdnReportConfig");
                reportConfig = JSON.parseObject(cacheKey.toJSONString(), PCDNReportConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps an AtomicInteger so increment and reset are safe across concurrent calls.
     */
    static class FailureCounter {

        AtomicInteger failCount = new AtomicInteger(0);

        int incrementFailCount() {
            return failCount.incrementAndGet();
        }

        void resetFailCount() {
            failCount.set(0);
        }
    }

    static class PCDNReportConfig implements INoProguard {
        ConfigData thunder = new ConfigData();

        ConfigData xiaodu = new ConfigData();

        /**
         * Threshold compared with the shared counter after a successful fallback request; reaching
         * it logs to Monitor and resets the count.
         */
        int downgradeCount = 5;

        static class ConfigData implements INoProguard {
            boolean report = true;
            /**
             * Sampling denominator used in reportSample, so 100 means one report in a hundred.
             */
            int count = 100;
        }
    }
}
