/*
 * Chooses one API host, DOMAIN, when the class is loaded, and derives every mutable URL prefix and
 * page URL from it. The static initializer runs initDomainChange. That method picks DOMAIN from
 * the stored preference in debug or non-online builds, otherwise from the release host, and then
 * rebuilds every derived field from DOMAIN. putDomainText only writes the preference, so the
 * fields change only when initDomainChange runs again. The process methods turn relative paths
 * into absolute URLs, choosing the ST, H5 HTTPS or plain HTTP prefix according to whether DOMAIN
 * is the online host.
 */
package com.netease.cloudmusic.utils;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.ServerConfig;

public class PlayUrlConst {
    public static final String RELEASE_DOMAIN = ServerConfig.apiHost;
    public static final String ROOT_RELEASE_DOMAIN = ServerConfig.iplayHost;
    public static final String ROOT_IPLAY_ROOT_DOMAIN = "play.service.example";
    public static final String ROOT_IPLAY_DOMAIN = ROOT_RELEASE_DOMAIN;
    public static final String DEFAULT_DEBUG_DOMAIN = ServerConfig.qaHost;
    public static final String APP_NAME = "appname";
    public static final String ENCRYPT_KEY = "e_r";
    public static final String NGINX_CACHE_KEY = "cache_key";
    public static final String URL_PATH = "/api/";
    public static final String URL_LIVE_PATH = "/live/api/";
    public static final String URL_LIVE_ENCRYPT_PATH = "/live/eapi/";
    public static final String URL_ENCRYPT_PATH = "/eapi/";
    public static final String URL_STORE_PATH = "/store/api/";
    public static final String URL_STORE_ENCRYPT_PATH = "/store/eapi/";
    public static final String IPLAY_ONLINE = "api.play.service.example";
    public static final String H5_DOMAIN = "h5.play.service.example";
    public static final String ST_DOMAIN = "st.play.service.example";
    public static final String QLIVE_DOMAIN = "battle.play.service.example";
    public static final String CM_DOMAIN = "http://music.service.example";
    public static final String CM_DOWNLOAD_PATH = CM_DOMAIN + "/m/download";
    public static final String CLIENTLOG_DOMAIN = "clientlog.play.service.example";
    public static final String APMLOG_DOMAIN = "apm.play.service.example";
    public static final String LOOK_DOMAIN = "view.service.example";
    public static final String H5_LOOK_DOMAIN = "h5.view.service.example";
    public static final String IGAME_DEBUG_DOMAIN = "game.service.example";
    public static final String ST_IGAME_DOMAIN = "st.game.service.example";
    public static final String HT_DOMAIN = "ht.service.example";

    /**
     * Written only by initDomainChange and read by isOnlineDomain2. It is null only if the static
     * initializer fails.
     */
    public static String DOMAIN;
    public static String URL_HTTP;
    public static String URL_HTTPS;
    public static String URL_PREFIX;
    public static String URL_HTTP_DOMAIN_EAPI;
    public static String URL_HTTPS_DOMAIN_EAPI;
    public static String URL_PREFIX_HTTPS;
    public static String URL_STORE_PREFIX;
    public static String URL_STORE_PREFIX_HTTPS;

    public static String URL_LIVE_PREFIX;
    public static String URL_QLIVE_PREFIX;
    public static String URL_H5_PREFIX;
    public static String URL_H5_PREFIX_HTTPS;
    public static String URL_ST_PREFIX;
    public static String URL_ST_PREFIX_DEBUG;
    public static String URL_CLIENTLOG_PREFIX_HTTP;
    public static String URL_CLIENTLOG_PREFIX_HTTPS;
    public static String URL_APMLOG_PREFIX_HTTPS;

    public static String H5_LOOK_PREFIX;

    public static String HOW_TO_BE_TALENT_USER_URL;
    public static String HOW_TO_BE_RADIO_DJ_URL;
    public static String communityDetailRulesLinkUrl;
    public static String linkUrl;
    public static String regLinkUrl;
    public static String vehiclefmLinkUrl;
    public static String INTRODUCTION_URL;
    public static String TASTE_TEST_URL;
    public static String USER_SATISFACTION;
    public static String MIUI_URL;
    public static String GAIN_POINT_URL;
    public static String SAFETY_CERTIFICATE_URL;
    public static String MY_LEVEL;
    public static String STORE_MAIN_PAGE;
    public static String VIP_UNIVERSAL;
    public static String MY_VIP;
    public static String LIVE_URL;
    public static String VIP_ENHANCE;
    public static String VIP_PURCHASE;
    public static String COLOR_RING_EXISTENCE_URL;
    public static String LOCATION_ERROR_URL;
    public static String DOWNLOAD_FULL_DETAIL;
    public static String REWARD_INCOME_URL;
    public static String MUSICIAN;
    public static String REWARD_PAY_URL;
    public static String REWARD_TOTAL_URL;
    public static String LOCK_PROGRAM;
    public static String VIP_ZONE;
    public static final String PREF_DOMAIN = "playDomainChange";
    public static final String PREF_ENCRYPT = "playEncrypt";


    static {
        initDomainChange();
    }

    public static String getDomainText() {
        // Test builds default to this class's root release host, while others default to
        // UrlConst's debug host. A stored preference overrides either default.
        String defaultDomain = isTestEnv() ? ROOT_RELEASE_DOMAIN : UrlConst.DEFAULT_DEBUG_DOMAIN;
        return CommonPreferenceUtils.getMainPreference().getString(PREF_DOMAIN, defaultDomain);
    }

    public static void initDomainChange() {
        // The preference-chosen host is used in debug builds, or when the configured release host
        // is not the online API host. Only a release build pointed at the online host is pinned to
        // RELEASE_DOMAIN.
        if (AppUtils.isAppDebug() || !RELEASE_DOMAIN.equals(IPLAY_ONLINE)) {
            DOMAIN = getDomainText();
        } else {
            DOMAIN = RELEASE_DOMAIN;
        }
        URL_HTTP = "http://" + DOMAIN;
        URL_HTTPS = "https://" + DOMAIN;
        URL_PREFIX = URL_HTTP + URL_PATH;
        URL_HTTP_DOMAIN_EAPI = URL_HTTP + URL_ENCRYPT_PATH;
        URL_HTTPS_DOMAIN_EAPI = URL_HTTPS + URL_ENCRYPT_PATH;

        URL_PREFIX_HTTPS = URL_HTTPS + URL_PATH;
        URL_STORE_PREFIX = URL_HTTP + URL_STORE_PATH;
        URL_STORE_PREFIX_HTTPS = URL_HTTPS + URL_STORE_PATH;

        URL_LIVE_PREFIX = URL_HTTP.replace(RELEASE_DOMAIN, "live.music.service.example") + URL_LIVE_PATH;
        URL_QLIVE_PREFIX = URL_HTTP.replace(RELEASE_DOMAIN, "battle.play.service.example") + URL_PATH;
        URL_H5_PREFIX = URL_HTTP.replace(RELEASE_DOMAIN, "h5.play.service.example");
        URL_H5_PREFIX_HTTPS = URL_HTTPS.replace(RELEASE_DOMAIN, "h5.play.service.example");

        // The ST prefixes are fixed hosts that do not depend on DOMAIN. processSTUrl chooses
        // between them.
        URL_ST_PREFIX = "https://" + ST_DOMAIN;
        URL_ST_PREFIX_DEBUG = "https://" + ST_IGAME_DOMAIN;

        //打点
        URL_CLIENTLOG_PREFIX_HTTP = URL_HTTP.replace(RELEASE_DOMAIN, CLIENTLOG_DOMAIN) + URL_PATH;
        URL_CLIENTLOG_PREFIX_HTTPS = URL_HTTPS.replace(RELEASE_DOMAIN, CLIENTLOG_DOMAIN) + URL_PATH;
        URL_APMLOG_PREFIX_HTTPS = URL_HTTPS.replace(RELEASE_DOMAIN, APMLOG_DOMAIN) + URL_PATH;

        // Every page URL below uses plain HTTP on DOMAIN. Entries ending in "=" or "?" expect the
        // caller to append the parameter value.
        HOW_TO_BE_TALENT_USER_URL = URL_HTTP + "/daren";
        HOW_TO_BE_RADIO_DJ_URL = URL_HTTP + "/m/radio/intro.html";
        communityDetailRulesLinkUrl = URL_HTTP + "/guideline";

        linkUrl = URL_HTTP + "/html/m/service.html";
        regLinkUrl = URL_HTTP + "/livemobile/deal/reg";
        vehiclefmLinkUrl = URL_HTTP + "/m/vehiclefm";
        INTRODUCTION_URL = URL_HTTP + "/html/m/tutorial_android.html?v=false";
        TASTE_TEST_URL = URL_HTTP + "/taste";
        USER_SATISFACTION = URL_PREFIX + "survey";
        MIUI_URL = URL_HTTP + "/static/help/xiaomi.html";

        GAIN_POINT_URL = URL_HTTP+ "/store/m/gain/index";
        SAFETY_CERTIFICATE_URL = URL_HTTP+ "/store/m/security";
        MY_LEVEL = URL_HTTP+ "/store/m/gain/mylevel";
        STORE_MAIN_PAGE = URL_HTTP+ "/store/m/product/index";
        VIP_UNIVERSAL = URL_HTTP+ "/vip/universal";
        MY_VIP = URL_HTTP+ "/m/member";
        LIVE_URL = URL_HTTP + "/m/live?id=";
        VIP_ENHANCE = URL_HTTP + "/vip/enhance";
        VIP_PURCHASE = URL_HTTP + "/vip2";
        COLOR_RING_EXISTENCE_URL = URL_HTTP+ "/m/ringtone/portal?musicid=";
        LOCATION_ERROR_URL = URL_HTTP + "/static/help/location.html";
        DOWNLOAD_FULL_DETAIL = URL_HTTP + "/m/member#/record/download";
        REWARD_INCOME_URL = URL_HTTP + "/store/m/reward/income?rgb=";
        REWARD_PAY_URL = URL_HTTP + "/store/m/reward/pay?targetid=";
        REWARD_TOTAL_URL = URL_HTTP + "/store/m/reward/total?";
        MUSICIAN = URL_HTTP + "/nmusician/m/my";
        LOCK_PROGRAM = URL_HTTP + "/independ/djpraise?id=";
        VIP_ZONE = URL_HTTP + "/v/m/vip/vipzone";

        // Follows the same replace rule as the live and H5 prefixes, so it keeps DOMAIN when
        // DOMAIN does not contain RELEASE_DOMAIN.
        H5_LOOK_PREFIX = URL_HTTP.replace(RELEASE_DOMAIN, H5_LOOK_DOMAIN);

    }

    public static String processSTUrl(String url){
        // url must be non-null. An absolute URL is returned unchanged, and a relative path such as
        // "a/b" becomes "/a/b" before the prefix is added.
        if (Uri.parse(url).isAbsolute()) {
            return url;
        }
        if (!url.startsWith("/")) {
            url = "/" + url;
        }

        if(isOnlineDomain2()){
            return URL_ST_PREFIX + url;
        } else {
            return URL_ST_PREFIX_DEBUG + url;
        }
    }

    /**
     * 处理 Webview 跳转时的 URL，带域名前缀的返回原始 URL
     * @param url 目标地址
     * @return 转换后地址
     */
    public static String processWebviewUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // Checks the query of the raw, still-encoded URL, so the flag must appear at the top level
        // of the link.
        String decode = uri.getQueryParameter("decodeurl");
        // 加了 decodeurl=false 参数的链接要额外处理
        if ("false".equals(decode)) {
            return processWebviewUrlWithoutDecode(url);
        }
        String decodeUrl = url;
        // 链接可能被多次encode所以循环解码
        int count = 0;
        // Decodes at most three times, stopping once a pass changes nothing. For example,
        // "%252Fpage" becomes "%2Fpage", then "/page", and the third pass finds no change.
        while (count < 3) {
            String tempUrl = Uri.decode(decodeUrl);
            count++;
            if (tempUrl == null || tempUrl.equals(decodeUrl)) {
                break;
            }
            decodeUrl = tempUrl;
        }
        // 处理后仍然包含http，表示需要将其作为URL加载
        if (Uri.parse(decodeUrl).isAbsolute()) {
            return decodeUrl;
        }
        if (!decodeUrl.startsWith("/")) {
            decodeUrl = "/" + decodeUrl;
        }
        if (isOnlineDomain2()) {
            decodeUrl = decodeUrl.replaceFirst("livemobile/", "");
            return URL_H5_PREFIX_HTTPS + decodeUrl;
        } else {
            return URL_HTTP + decodeUrl;
        }
    }

    /**
     * 处理 Webview 跳转时的 URL，带域名前缀的返回原始 URL
     * @param url 目标地址
     * @return 转换后地址
     */
    public static String processWebviewUrlWithoutDecode(String url) {
        // Applies the same prefix rules as processWebviewUrl but skips decoding. Unlike that
        // method, it has no empty check, so url must be non-null.
        if (Uri.parse(url).isAbsolute()) {
            return url;
        }
        if (!url.startsWith("/")) {
            url = "/" + url;
        }
        if (isOnlineDomain2()) {
            url = url.replaceFirst("livemobile/", "");
            return URL_H5_PREFIX_HTTPS + url;
        } else {
            return URL_HTTP + url;
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void putDomainText(String domain) {
        // A value equal to UrlConst's release host is stored as this class's release host instead.
        // commit writes synchronously, but DOMAIN and the derived URLs keep their old values until
        // initDomainChange runs again.
        if (UrlConst.RELEASE_DOMAIN.equals(domain)) {
            domain = RELEASE_DOMAIN;
        }
        CommonPreferenceUtils.getMainPreference().edit().putString(PREF_DOMAIN, domain).commit();
    }

    public static boolean isEncrypt() {
        // Without a stored value, encryption defaults to on in release builds and off in debug
        // builds.
        return CommonPreferenceUtils.getMainPreference().getBoolean(PREF_ENCRYPT, !AppUtils.isAppDebug());
    }

    @Deprecated
    public static boolean isOnlineDomain() {
        return isOnlineDomain2();
    }

    public static boolean isOnlineDomain2() {
        // Both conditions are needed, because a non-online release host could still equal DOMAIN.
        return DOMAIN.equals(RELEASE_DOMAIN) && RELEASE_DOMAIN.equals(IPLAY_ONLINE);
    }

    public static boolean isTestEnv() {
        // Compares the configured iplay host with the fixed root host; any difference marks a test
        // environment.
        return !ROOT_RELEASE_DOMAIN.equals(ROOT_IPLAY_ROOT_DOMAIN);
    }

    public static boolean supportHttps() {
        return true;
    }

    @SuppressLint("ApplySharedPref")
    public static void updateEncrypt(boolean encrypt) {
        // apply writes asynchronously, unlike putDomainText's commit. A read immediately
        // afterwards still sees the new value through the in-memory preferences.
        CommonPreferenceUtils.getMainPreference().edit().putBoolean(PREF_ENCRYPT, encrypt).apply();
    }

}
