/*
 * Holds web addresses as mutable static strings that initDomainChange builds from one DOMAIN. In
 * non-debug builds, DOMAIN is the BuildInfo release domain; in debug builds, it is the QaUtils
 * domain text. The static initializer runs this once when the class is first used, and calling it
 * again rebuilds every address from the current domain, so copies read earlier keep old values.
 * Most addresses extend URL_HTTP or URL_HTTPS, and a few are fixed strings that ignore DOMAIN.
 */
package com.netease.cloudmusic.utils;

import com.netease.cloudmusic.common.ApplicationWrapper;

import unnamed.BuildInfo;
import unnamed.Logger;

@Deprecated
public class UrlConst {
    /**
     * Null until initDomainChange runs; each of these fields is reassigned on every call.
     */
    public static String CLASSICAL_H5_URL;
    public static String TICKET_H5_URL;
    public static String LOGIN_PROTECT_URL;
    public static String LIVE_OPEN_VIDEO_URL;
    public static String linkUrl;
    public static String vehiclefmLinkUrl;
    public static String communityDetailRulesLinkUrl;
    public static String URL_HTTP;
    public static String URL_HTTPS;
    public static String URL_PREFIX;
    public static String URL_PREFIX_HTTPS;
    public static String URL_STORE_PREFIX_HTTPS;
    public static String URL_FEEDBACK;
    public static String DOMAIN;
    public static String TASTE_TEST_URL;
    public static String MIUI_URL;
    public static String GAIN_POINT_URL;
    public static String SAFETY_CERTIFICATE_URL;
    public static String MY_LEVEL;
    public static String STORE_MAIN_PAGE;
    public static String VBOX_DEMOTION_PAGE;
    public static String LOTTERY_H5_URL;
    public static String COLOR_RING_EXISTENCE_URL;
    public static String LOCATION_ERROR_URL;
    public static String DOWNLOAD_FULL_DETAIL;
    public static String REWARD_INCOME_URL;
    public static String REWARD_PAY_URL;
    public static String REWARD_TOTAL_URL;
    public static String PROFILE_BACKGROUND_H5_URL;
    public static String MUSICIAN;
    public static String LOCK_PROGRAM;
    public static String smartDeviceUrl;
    public static String MLOG_TEXT_POSTER_URL;


    public static final String URL_PATH = "/api/";
    public static final String URL_STORE_PATH = "/store/api/";

    static {
            // Runs at class initialization, so the fields are set before any of them is first
            // read.
            initDomainChange();
    }

    public static void initDomainChange() {
        // Debug builds take the domain from QaUtils so it can differ from the release one; the log
        // line records which domain each process got.
        if (!AppUtils.isAppDebug()) {
            DOMAIN = BuildInfo.releaseDomain;
        }else {
            DOMAIN = QaUtils.getDomainText();
        }

        Logger.log("change_domain", "initDomainChange for DOMAIN: " + DOMAIN + ", in precess:" + ApplicationWrapper.getInstance().getCurrentProcessName());
        URL_HTTP = "http://" + DOMAIN;
        URL_HTTPS = "https://" + DOMAIN;
        URL_PREFIX = URL_HTTP + URL_PATH;
        URL_PREFIX_HTTPS = URL_HTTPS + URL_PATH;
        URL_STORE_PREFIX_HTTPS = URL_HTTPS + URL_STORE_PATH;

        if(DOMAIN.equals(BuildInfo.releaseDomain)) {
            URL_FEEDBACK = "https://platform." + DOMAIN + "/platform/feedback";
        }else{
            URL_FEEDBACK = URL_HTTP + "/platform/feedback";
        }
        communityDetailRulesLinkUrl = URL_HTTP + "/guideline";
        linkUrl = URL_HTTP + "/html/m/service.html";
        vehiclefmLinkUrl = URL_HTTP + "/m/vehiclefm";
        TASTE_TEST_URL = URL_HTTP + "/taste";
        MIUI_URL = URL_HTTP + "/static/help/xiaomi.html";
        GAIN_POINT_URL = URL_HTTP + "/store/m/gain/index";
        SAFETY_CERTIFICATE_URL = URL_HTTP + "/store/m/security";
        MY_LEVEL = URL_HTTP + "/store/m/gain/mylevel";
        STORE_MAIN_PAGE = URL_HTTP + "/store/m/product/index";
        VBOX_DEMOTION_PAGE = URL_HTTP + "/st/sanyin-rn/vbox-rn-grade.html";
        // This and several later addresses end in an empty query value, so callers append the id
        // or value themselves.
        COLOR_RING_EXISTENCE_URL = URL_HTTP + "/m/ringtone/portal?musicid=";
        LOCATION_ERROR_URL = URL_HTTP + "/static/help/location.html";
        DOWNLOAD_FULL_DETAIL = URL_HTTP + "/prime/m/purchasesong";
        REWARD_INCOME_URL = URL_HTTP + "/store/m/reward/income?rgb=";
        REWARD_PAY_URL = URL_HTTP + "/store/m/reward/pay?targetid=";
        REWARD_TOTAL_URL = URL_HTTP + "/store/m/reward/total?";
        MUSICIAN = URL_HTTP + "/st/musician/m/?nm_style=sbt";
        LOCK_PROGRAM = URL_HTTP + "/independ/djpraise?id=";
        LOTTERY_H5_URL = URL_HTTP + "/st/m#/lottery/detail?id=";
        // These two addresses do not depend on DOMAIN.
        smartDeviceUrl = "https://st.app.corp.example/smart-device/?sourcepage=smartdevice";
        LIVE_OPEN_VIDEO_URL = "https://h5.live.corp.example/st/livestaticdeal/wholehelp.html";
        // Picks the test poster page only in a debug build whose QaUtils domain differs from the
        // release domain; otherwise it picks the release page.
        MLOG_TEXT_POSTER_URL = (AppUtils.isAppDebug() && !QaUtils.getDomainText().equals(BuildInfo.releaseDomain)) ?
                "http://st.test.corp.example/mlog/poster.html?full_screen=true" : "https://st.app.corp.example/mlog/poster.html?full_screen=true";
        // Like URL_FEEDBACK, the release domain gets the platform. subdomain, but here over http,
        // and other domains use URL_HTTP.
        LOGIN_PROTECT_URL = (BuildInfo.releaseDomain.equals(DOMAIN) ?
               "http://platform." + BuildInfo.releaseDomain : URL_HTTP) +
               "/platform/protect";
        TICKET_H5_URL = URL_HTTPS + "/show/m/portal?source=account";
        CLASSICAL_H5_URL = URL_HTTPS + "/st/classical/?nm_style=sbt&bounces=false&needminibar=true";
        PROFILE_BACKGROUND_H5_URL = URL_HTTPS + "/st/background";
    }

    /**
     * Set once when the class loads; unlike DOMAIN, these do not change when initDomainChange runs
     * again.
     */
    public static final String RELEASE_DOMAIN = BuildInfo.releaseDomain;
    public static final String DEFAULT_DEBUG_DOMAIN = BuildInfo.debugDomain;
    public static final String NETEASE_DOMAIN = "corp.example";
    public static final String IGAME_DEBUG_DOMAIN = "test.corp.example";
    public static final String ROOT_RELEASE_DOMAIN = "app.corp.example";

    /**
     * Returns DOMAIN only when it exactly equals ROOT_RELEASE_DOMAIN; any other value, including a
     * different release domain from BuildInfo, yields IGAME_DEBUG_DOMAIN.
     */
    public static String getBaseDomain() {
        return ROOT_RELEASE_DOMAIN.equals(DOMAIN)? DOMAIN : IGAME_DEBUG_DOMAIN;
    }
}
