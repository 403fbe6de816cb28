// Stand-in for the APM SDK's MamAgent (com.netease.mam.agent): the network performance agent. Its reports go to the
// maker's APM server, which cannot be had here: it keeps its settings and its started state, and records and uploads
// nothing; the client's public addresses are unknown (null).
package com.netease.mam.agent;

import android.content.Context;
import com.netease.mam.agent.httpdns.HttpDns;
import java.util.List;
import java.util.Map;

public final class MamAgent {
    private static MamAgent instance;
    private final String productKey;
    private String uploadUrl;
    private String appVersion;
    private long userId;
    private boolean started;

    private MamAgent(String productKey) {
        this.productKey = productKey;
    }

    /** The agent of the most recent setProductKey, or null before it. */
    public static MamAgent get() {
        return instance;
    }

    public static synchronized MamAgent setProductKey(String productKey) {
        instance = new MamAgent(productKey);
        return instance;
    }

    public MamAgent withUploadDataUrl(String url) {
        this.uploadUrl = url;
        return this;
    }

    public MamAgent withOkHttpVersion(String version) {
        return this;
    }

    public MamAgent withSamplingRate(Map<String, Integer> hostRates, int rate) {
        return this;
    }

    public MamAgent withErrorSamplingRate(int rate) {
        return this;
    }

    public MamAgent withWebSamplingRate(Map<String, Integer> hostRates, int rate) {
        return this;
    }

    public MamAgent withWebErrorSamplingRate(int rate) {
        return this;
    }

    public MamAgent withErrorStackSamplingRate(int rate) {
        return this;
    }

    public MamAgent withHeader(boolean header) {
        return this;
    }

    public MamAgent withDebugMode(boolean debug) {
        return this;
    }

    public MamAgent withUploadInterval(int interval) {
        return this;
    }

    public MamAgent withShouldFilterHeaders(List<String> headers) {
        return this;
    }

    public MamAgent withUserHttpClient(UserHttpClient client) {
        return this;
    }

    public MamAgent withAppVersion(String version) {
        this.appVersion = version;
        return this;
    }

    public MamAgent withHttpDns(HttpDns httpDns) {
        return this;
    }

    public MamAgent withUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public void start(Context context) {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStart() {
        return started;
    }

    public String getClientIpv4() {
        return null;
    }

    public String getClientIpv6() {
        return null;
    }
}
