package com.netease.cloudmusic.network.domain;

import android.text.TextUtils;

import com.netease.cloudmusic.utils.AppUtils;

import unnamed.AppLogger;
import unnamed.HttpsPreferences;

/**
 * desc: 创建主域名管理类
 */
public abstract class AbsDomainConfig {
    protected String appDomain;

    protected String apiDomain;
    protected String rootDomain;

    protected String lookDomain;

    protected String lookApiDomain;

    /**
     * bi 日志上报域名
     */
    protected String biLogApiDomain;

    /**
     * bi 加密日志上报域名
     */
    protected String biEncryptLogApiDomain;

    protected String apmLogApiDomain;

    protected String defaultLookHost = "look.service.example";
    protected String defaultApiHost = "api2.service.example";

    public String getApiUrl() {
        return buildUrl(AppUtils.isAppDebug() ? HttpsPreferences.isApiHttpsEnabled() : true, apiDomain, false, "");
    }

    /**
     * 获取默认http域名
     */
    public abstract String getDefaultLookDomain();

    private String getApiPath(boolean encrypt) {
        // encrypt selects the /eapi/ prefix instead of /api/.
        return encrypt ? "/eapi/" : "/api/";
    }

    /**
     * 获取域名的scheme
     */
    private String getScheme(boolean https) {
        return (https ? "https" : "http") + "://";
    }

    /**
     * 拼接请求地址
     */
    protected String buildUrl(boolean https, String domain, boolean encrypt, String path) {
        return getScheme(https) + domain + getApiPath(encrypt) + path;
    }

    public abstract String getReleaseDomain();

    public String getApiDomain() {
        return apiDomain;
    }

    public String buildApiUrl(boolean https, boolean encrypt, String path) {
        String url = buildUrl(https, getApiDomain(), encrypt, path);
        logUrl(url);
        return url;
    }

    public String getAppDomain() {
        return appDomain;
    }

    /**
     * 主域名
     */
    public String getPrimaryAppDomain() {
        return getAppDomain();
    }

    public String getBiLogApiDomain() {
        return biLogApiDomain;
    }

    public String buildBiLogUrl(boolean https, boolean encrypt, String path) {
        String url = buildUrl(https, getBiLogApiDomain(), encrypt, path);
        logUrl(url);
        return url;
    }

    public String getLookApiDomain() {
        return lookApiDomain;
    }

    public String buildLookApiUrl(boolean https, boolean encrypt, String path) {
        String url = buildUrl(https, lookApiDomain, encrypt, path);
        logUrl(url);
        return url;
    }

    protected void logUrl(String url) {
        AppLogger.log("AbsDomainConfig", url);
    }

    /**
     * 检查是否相同域名
     */
    public boolean isAppOrApiDomain(String domain) {
        // Case-insensitive exact match against either domain; empty or null input returns false,
        // but appDomain and apiDomain must already be set by initDomains because both are
        // dereferenced.
        return !TextUtils.isEmpty(domain)
                && (appDomain.equalsIgnoreCase(domain) || apiDomain.equalsIgnoreCase(domain));
    }

    /**
     * 是否以默认 look 域名结尾
     */
    public boolean isDefaultLookUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String defaultLookDomain = getDefaultLookDomain();
        // A suffix test on the whole string, so a URL with any path or query after the host does
        // not match.
        return url.endsWith(defaultLookDomain);
    }


    public String getLookDomain() {
        return lookDomain;
    }

    public String getDefaultLookHost() {
        return defaultLookHost;
    }

    protected AbsDomainConfig() {
        // initDomains runs from this superclass constructor, so any subclass fields it reads have
        // not been initialized yet.
        initDomains();
    }

    @Override
    public String toString() {
        return "AbsDomainConfig{" +
                "\nmReleaseDomain='" + getReleaseDomain() +
                "\nmAppDomain='" + appDomain +
                "\nmRootDomain='" + rootDomain +
                "\nmAPIDomain='" + apiDomain +
                "\nmLookDomain='" + lookDomain +
                "\nmLookAPIDomain='" + lookApiDomain +
                "\nmBILogApiDomain='" + biLogApiDomain +
                "\nmBIEncryptLogApiDomain='" + biEncryptLogApiDomain +
                "\nmAPMLogApiDomain='" + apmLogApiDomain +
                "\n}";
    }

    public abstract void initDomains();

    public abstract boolean isDebugMode();
}
