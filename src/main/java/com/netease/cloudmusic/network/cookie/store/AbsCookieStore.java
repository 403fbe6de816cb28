/*
 * Keeps HTTP cookies in memory and in a multi-process SharedPreferences file, where each cookie is
 * stored as a JSON string under a name_domain_path key, next to one extra key holding the time of
 * the last write. Every write path (saveCookies, removeCookie, removeAllCookie) commits a new
 * time. Reads through getAllCookies and loadCookie first compare that time with the one seen at
 * the last load and reload the whole map when they differ, so changes made by another process show
 * up. The constructor loads the file and then seeds device-description cookies on every cookie
 * domain. Response cookies are saved as is and again under the default look host. Subclasses
 * supply the file name, the main domain and optional hooks.
 */
package com.netease.cloudmusic.network.cookie.store;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.ISession;
import com.netease.cloudmusic.core.statistic.IStatistic;
import com.netease.cloudmusic.monitor.Monitor;
import com.netease.cloudmusic.network.domain.AbsDomainConfig;
import com.netease.cloudmusic.network.thirdparty.YdidInitializer;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.ChannelUtil;
import com.netease.cloudmusic.utils.CompatibleUtils;
import com.netease.cloudmusic.utils.DeviceInfoUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.ScreenUtils;
import com.netease.cloudmusic.utils.StringUtils;
import com.netease.cloudmusic.utils.VersionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import unnamed.ServerConfig;
import unnamed.ServiceFacade;
import unnamed.AppLogger;
import unnamed.Logger4;
import unnamed.NetworkFacade;

public abstract class AbsCookieStore implements ICookieStore {
    private static final String TAG = "AbsCookieStore";

    /**
     * In-memory mirror of the preference file, keyed by getCookieToken; replaced by a new map on
     * every reload rather than cleared.
     */
    protected ConcurrentHashMap<String, Cookie> mCookies;
    private final SharedPreferences mCookiesPref;
    /**
     * Modify time seen at the last load, compared by hasFileChangedUnexpectedly; it only changes
     * when a load finds the time key in the file.
     */
    private long mPreferenceLastModifyTime;

    private static final String PREF_KEY_MODIFY_TIME = "lastModifyTime";
    private static final String COOKIE_NAME = "name";
    private static final String COOKIE_VALUE = "value";
    private static final String COOKIE_EXPIRE = "expire";
    private static final String COOKIE_SECURE = "secure";
    private static final String COOKIE_DOMAIN = "domain";
    private static final String COOKIE_PATH = "path";

    protected static final String APP_HOST = "apphost";
    protected static final String APP_KEY = "appkey";

    protected AbsCookieStore() {
        // The preferences must exist before loading, and loading must run before initDevicesCookie
        // because saveCookies writes into mCookies, which is null until the first load.
        mCookiesPref = CompatibleUtils.getMultiProcessSharedPreferences(getCookieFileName());
        initMemoryCookieAndSyncLoadFromFile();
        initDevicesCookie();
    }

    /**
     * decode cookie
     */
    private Cookie decodeCookie(String encodedCookie) {
        Cookie cookie = null;
        JSONObject jsonCookie = JSON.parseObject(encodedCookie);
        if (jsonCookie != null) {
            Cookie.Builder builder = new Cookie.Builder();
            cookie = builder.name(jsonCookie.getString(COOKIE_NAME))
                    .value(jsonCookie.getString(COOKIE_VALUE))
                    .expiresAt(jsonCookie.getLong(COOKIE_EXPIRE))
                    .domain(jsonCookie.getString(COOKIE_DOMAIN))
                    .path(jsonCookie.getString(COOKIE_PATH)).build();
            // When the secure flag is set, the same builder is marked secure and built again, so
            // the returned cookie replaces the first, non-secure build.
            if (jsonCookie.getBoolean(COOKIE_SECURE)) {
                cookie = builder.secure().build();
            }
        }
        return cookie;
    }

    /**
     * encode cookie
     */
    private String encodeCookie(Cookie cookie) {
        JSONObject jsonCookie = new JSONObject();
        jsonCookie.put(COOKIE_NAME, cookie.name());
        jsonCookie.put(COOKIE_VALUE, cookie.value());
        // Expiry is kept as epoch milliseconds, which decodeCookie reads back with getLong.
        jsonCookie.put(COOKIE_EXPIRE, cookie.expiresAt());
        jsonCookie.put(COOKIE_DOMAIN, cookie.domain());
        jsonCookie.put(COOKIE_PATH, cookie.path());
        jsonCookie.put(COOKIE_SECURE, cookie.secure());
        return jsonCookie.toString();
    }

    /**
     * 拼接所有MUSIC_U cookie，格式为 value@domain##
     */
    private String getAllMusicUWithDomain() {
        StringBuilder result = new StringBuilder();
        for (Cookie cookie : getAllCookies()) {
            if ("MUSIC_U".equals(cookie.name())) {
                // Example: two MUSIC_U cookies give "v1@d1##v2@d2##"; the order follows the map's
                // iteration order.
                result.append(cookie.value()).append("@").append(cookie.domain()).append("##");
            }
        }
        return result.toString();
    }


    /**
     * 初始化cookie，当cookie文件有变化时，将内存中的cookie全部清空，从文件中重新读取
     */
    private synchronized void initMemoryCookieAndSyncLoadFromFile() {
        // Runs under the instance lock, so a reload cannot interleave with a synchronized save or
        // remove in this process.
        Map<String, ?> cachedCookies = mCookiesPref.getAll();

        mCookies = new ConcurrentHashMap<String, Cookie>();
        boolean containsMusicU = false;
        for (Map.Entry<String, ?> entry : cachedCookies.entrySet()) {
            if (PREF_KEY_MODIFY_TIME.equals(entry.getKey())) {
                // The time entry is not a cookie; it only updates the remembered modify time and
                // is skipped for decoding.
                mPreferenceLastModifyTime = mCookiesPref.getLong(PREF_KEY_MODIFY_TIME, -1);
                continue;
            }
            Cookie decodedCookie = decodeCookie(entry.getValue().toString());
            if (decodedCookie == null) {
                continue;
            }
            // Uses a substring match, so any name containing MUSIC_U sets the flag that goes to
            // the log.
            if (decodedCookie.name().contains("MUSIC_U")){
                containsMusicU = true;
            }
            // Entries with the same token collapse to one, which matches how saveCookies writes
            // them.
            mCookies.put(getCookieToken(decodedCookie), decodedCookie);
        }
        String message = "initCookies";
        logDevToLocal(message,"","cookies初始化"
                ,"",(containsMusicU+""),mCookies.toString(),"");
    }


    private void logDevToLocal(String step, String mUriKey, String scene, String response,
                               String localCookie, String localCookieAfter, String stackTrace) {
        String message;
        String userId = "";
        ISession session = ServiceFacade.getService(ISession.class);
        if (session != null) {
            userId = session.getStrUserId();
        }
        message = "step: " + step + ", mUriKey: " + mUriKey + ", scene: " + scene + ", response: "
                + response + ", userId: " + userId + ", stackTrace: " + stackTrace + ", "
                + (step.equals("cookieClear") ? "deleteCookies" : "localCookie") + ": " + localCookie
                + ", localCookieAfter: " + localCookieAfter;
        AppLogger.log("NMPhoneLoginResultCookie", message);
    }

    /**
     * 将新增的cookie加上子域名并且存储
     */
    private void save2LookSubDomain(List<Cookie> cookies) {

        List<Cookie> list = new ArrayList<>();
        AbsDomainConfig mDomainConfig = NetworkFacade.getInstance().getDomainConfig();
        for (Cookie cookie : cookies) {
            // Copies name, value, expiry and path; the domain is replaced by the default look
            // host, keeping the original's host-only or domain-wide form.
            Cookie.Builder cookieBuilder = new Cookie.Builder()
                    .name(cookie.name())
                    .value(cookie.value())
                    .expiresAt(cookie.expiresAt())
                    .path(cookie.path());
            if (cookie.hostOnly()) {
                cookieBuilder.hostOnlyDomain(mDomainConfig.getDefaultLookHost());
            } else {
                cookieBuilder.domain(mDomainConfig.getDefaultLookHost());
            }

            if (cookie.secure()) {
                cookieBuilder.secure();
            }

            if (cookie.httpOnly()) {
                cookieBuilder.httpOnly();
            }
            list.add(cookieBuilder.build());
        }
        // Goes through saveCookies, so copies of already expired cookies remove the matching
        // look-host entry instead of being stored.
        saveCookies(list);
    }

    private static String validateAndEncode(String str) {
        // Null, empty or whitespace-only input becomes "unknown".
        if (str == null || str.trim().length() == 0) {
            return "unknown";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            // skip control chars
            if (str.codePointAt(i) >= 0 && str.codePointAt(i) <= 0x20) {
                continue;
            }
            sb.append(str.charAt(i));
        }
        try {
            // Percent-encodes the remaining text as UTF-8, for example "a/b" becomes "a%2Fb"; on
            // failure the stripped but unencoded text is returned.
            return URLEncoder.encode(sb.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public Cookie buildCookie(String name, String value) {
        // Path "/" and an expiry of Long.MAX_VALUE mean isCookieExpired never treats this cookie
        // as expired.
        return (new Cookie.Builder()).domain(getCookieDomain()).name(name).value(value).path("/").expiresAt(Long.MAX_VALUE).build();
    }

    /**
     * 清除并初始化cookie
     */
    public synchronized void clearAndInitCookie() {
        // Clearing first and seeding afterwards keeps the device cookies in place after all other
        // cookies are dropped.
        removeAllCookie();
        initDevicesCookie();
    }

    /**
     * 判断cookie是否存在
     */
    public boolean cookieExists(String cookieName) {
        Objects.requireNonNull(cookieName);
        // Matches the exact name on any domain or path; expired cookies still count because
        // getAllCookies does not filter them.
        for (Cookie cookie : getAllCookies()) {
            if (cookieName.equals(cookie.name())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 使各域名下的指定Cookie过期
     */
    public void expireCookie(String cookieName) {
        logDevToLocal("expireCookie", "", "使cookie过期"
                , cookieName, "", "", Log.getStackTraceString(new Throwable()));
        AbsDomainConfig mDomainConfig = NetworkFacade.getInstance().getDomainConfig();
        if (mDomainConfig == null) {
            return;
        }
        if (AppUtils.isAppDebug() || !mDomainConfig.getReleaseDomain().equalsIgnoreCase("api.service.example")) {
            List<Cookie> cookieList = new ArrayList<>();

            String primaryAppDomain = mDomainConfig.getPrimaryAppDomain();
            // An empty value and an expiry in the past make saveCookies treat this as expired and
            // remove the stored cookie with the same name, domain and path "/"; cookies of that
            // name under other paths stay.
            Cookie primaryAppCookie = (new Cookie.Builder()).domain(primaryAppDomain).name(cookieName).path("/").value("").expiresAt(System.currentTimeMillis() - 19850925).build();

            String appHost = mDomainConfig.getAppDomain();
            Cookie appCookie = (new Cookie.Builder()).domain(appHost).name(cookieName).path("/").value("").expiresAt(System.currentTimeMillis() - 19850925).build();

            String releaseDomain = mDomainConfig.getReleaseDomain();
            Cookie releaseCookie = (new Cookie.Builder()).domain(releaseDomain).name(cookieName).path("/").value("").expiresAt(System.currentTimeMillis() - 19850925).build();

            Cookie expireCookie;
            String lookHost = mDomainConfig.getLookDomain();
            // The look domain and look API domain copies are both added only when the look domain
            // is non-null; the API domain itself is not checked.
            if (lookHost != null) {
                expireCookie = (new Cookie.Builder()).domain(lookHost).name(cookieName).path("/").value("").expiresAt(System.currentTimeMillis() - 19850925).build();
                cookieList.add(expireCookie);
            }

            if (lookHost != null) {
                String lookApiHost = mDomainConfig.getLookApiDomain();
                expireCookie = (new Cookie.Builder()).domain(lookApiHost).name(cookieName).path("/").value("").expiresAt(System.currentTimeMillis() - 19850925).build();
                cookieList.add(expireCookie);
            }

            lookHost = mDomainConfig.getDefaultLookHost();
            if (lookHost != null) {
                expireCookie = (new Cookie.Builder()).domain(lookHost).name(cookieName).path("/").value("").expiresAt(System.currentTimeMillis() - 19850925).build();
                cookieList.add(expireCookie);
            }

            cookieList.add(primaryAppCookie);
            cookieList.add(appCookie);
            cookieList.add(releaseCookie);
            saveCookies(cookieList);
        } else {

            // This branch covers the release build on that release domain and targets the app,
            // look, look API, API and default look domains, with no null checks on them.
            String appHost = mDomainConfig.getAppDomain();
            Cookie appCookie = (new Cookie.Builder()).domain(appHost).name(cookieName).path("/").value("").expiresAt(System.currentTimeMillis() - 19850925).build();
            String lookHost = mDomainConfig.getLookDomain();
            Cookie lookCookie = (new Cookie.Builder()).domain(lookHost).name(cookieName).path("/").value("").expiresAt(System.currentTimeMillis() - 19850925).build();
            appHost = mDomainConfig.getLookApiDomain();
            Cookie lookApiCookie = (new Cookie.Builder()).domain(appHost).name(cookieName).path("/").value("").expiresAt(System.currentTimeMillis() - 19850925).build();
            appHost = mDomainConfig.getApiDomain();
            Cookie apiCookie = (new Cookie.Builder()).domain(appHost).name(cookieName).path("/").value("").expiresAt(System.currentTimeMillis() - 19850925).build();
            lookHost = mDomainConfig.getDefaultLookHost();
            Cookie defaultLookCookie = (new Cookie.Builder()).domain(lookHost).name(cookieName).path("/").value("").expiresAt(System.currentTimeMillis() - 19850925).build();

            List<Cookie> cookies = new ArrayList<>();
            cookies.add(appCookie);
            cookies.add(lookCookie);
            cookies.add(lookApiCookie);
            cookies.add(apiCookie);
            cookies.add(defaultLookCookie);
            saveCookies(cookies);
        }
    }

    @Override
    public synchronized List<Cookie> getAllCookies() {
        // May reload the map from the file first; the returned snapshot is an unmodifiable copy
        // and can include expired cookies.
        hasFileChangedUnexpectedly();
        ArrayList<Cookie> ret = new ArrayList<Cookie>(mCookies.values());
        return Collections.unmodifiableList(ret);
    }

    /**
     * 获取需要设置cookie的域名列表
     */
    public ArrayList<String> getDomains() {
        ArrayList<String> domains = new ArrayList<>();
        // The main cookie domain always comes first, followed by any subclass subdomains.
        domains.add(getCookieDomain());
        if (getCookieSubDomainList() != null && !getCookieSubDomainList().isEmpty()) {
            domains.addAll(getCookieSubDomainList());
        }
        return domains;
    }

    /**
     * 获取最新登入的用户的登陆态
     */
    public String getLoginCookie() {
        String loginCookies = null;
        for (Cookie cookie : getAllCookies()) {
            // A MUSIC_U cookie wins and ends the search; otherwise the last MUSIC_A seen is
            // returned, or null when neither exists.
            if ("MUSIC_U".equals(cookie.name())) {
                loginCookies = cookie.value();
                break;
            }
            if ("MUSIC_A".equals(cookie.name())) {
                loginCookies = cookie.value();
            }
        }
        return loginCookies;
    }

    /**
     * 判断当前存储的cookie是否和内存中的一样，如果不一样的话，重新读取
     */
    protected void hasFileChangedUnexpectedly() {
        // A missing time key reads as -1; since writes in this process store a new time without
        // updating the remembered one, the next read here also reloads from the file.
        long timeMark = mCookiesPref.getLong(PREF_KEY_MODIFY_TIME, -1);
        if (timeMark != this.mPreferenceLastModifyTime) {
            Logger4.logDebug(TAG, "hasFileChangedUnexpectedly , from process" + ApplicationWrapper.getInstance().getProcessName());
            initMemoryCookieAndSyncLoadFromFile();
        }
    }

    protected synchronized void initDevicesCookie() {
        // The list is created once outside the loop, so each per-domain saveCookies call also
        // saves again the cookies of all earlier domains.
        List<Cookie> cookies = new ArrayList<Cookie>(13);
        for (String domain : getDomains()) {
            Cookie.Builder builder = new Cookie.Builder()
                    .domain(domain)
                    .name("fortest")
                    .value(TextUtils.isEmpty(ServerConfig.sessionToken) ? "" : ServerConfig.sessionToken);

            // With a blank session token, the fortest cookie gets an expiry in the past, so
            // saveCookies removes any stored fortest cookie for the domain instead of storing an
            // empty one.
            if (StringUtils.isBlank(ServerConfig.sessionToken)) {
                builder.expiresAt((new Date(System.currentTimeMillis() - 19850925)).getTime());
            }
            cookies.add(builder.build());
            // Cookies built without expiresAt keep the builder's far-future default and are stored
            // as live.
            cookies.add((new Cookie.Builder()).domain(domain).name("buildver").value(ServerConfig.apiPrefix).build());
            cookies.add((new Cookie.Builder()).domain(domain).name("deviceId").value(DeviceInfoUtils.getDeviceID()).build());
            cookies.add((new Cookie.Builder()).domain(domain).name("appver").value(getAppVer()).build());
            cookies.add((new Cookie.Builder()).domain(domain).name("os").value(os()).build());
            cookies.add((new Cookie.Builder()).domain(domain).name("osver").value(validateAndEncode(NeteaseMusicUtils.getOSVersion())).build());
            cookies.add((new Cookie.Builder()).domain(domain).name("mobilename").value(validateAndEncode(NeteaseMusicUtils.getMobileName())).build());
            cookies.add((new Cookie.Builder()).domain(domain).name("resolution").value(ScreenUtils.getScreenResolution()).build());
            cookies.add((new Cookie.Builder()).domain(domain).name("channel").value(ChannelUtil.channel).build());
            cookies.add((new Cookie.Builder()).domain(domain).name("versioncode").value(String.valueOf(VersionUtils.getAppVersionCode(ApplicationWrapper.getInstance()))).build());
            cookies.add((new Cookie.Builder()).domain(domain).name("packageType").value(ServerConfig.environment).build());

            List<Cookie> customCookies = initCustomCookie(domain);
            if (customCookies != null) {
                cookies.addAll(customCookies);
            }

            String appKey = appKey();
            // The appkey cookie is only added when a subclass returns a non-empty key; the default
            // hook returns null.
            if (!TextUtils.isEmpty(appKey)) {
                cookies.add((new Cookie.Builder()).domain(domain).name(APP_KEY).value(appKey).build());
            }
            saveCookies(cookies);
        }

        // Runs once after all domains are seeded, passing this store.
        YdidInitializer.INSTANCE.init(this);
    }


    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl httpUrl) {
        hasFileChangedUnexpectedly();
        List<Cookie> result = new ArrayList<Cookie>();
        for (Map.Entry<String, Cookie> entry : mCookies.entrySet()) {
            Cookie currentCookie = entry.getValue();
            // Expired cookies are dropped from the map and the file while iterating;
            // ConcurrentHashMap iteration tolerates this removal.
            if (isCookieExpired(currentCookie)) {
                removeCookie(currentCookie);
                continue;
            }
            // Cookie.matches checks the URL's host, path and scheme against the cookie's domain,
            // path and secure flag.
            if (currentCookie.matches(httpUrl)) {
                result.add(currentCookie);
            }
        }
        return Collections.unmodifiableList(result);
    }

    protected void log(String message) {
        // Sends the message only when a statistic service is registered; otherwise it is silently
        // skipped.
        IStatistic Statistic = ServiceFacade.getService(IStatistic.class);
        if (Statistic != null) {
            Statistic.logDevBI("cookie_debug", "message", message);
        }
    }

    @Override
    public synchronized void removeAllCookie() {
        logDevToLocal("removeAllCookie", "", "清除所有cookie"
                , "", "", "", Log.getStackTraceString(new Throwable()));
        mCookies.clear();
        // Writing a fresh modify time after the clear makes other processes reload and find the
        // file empty.
        mCookiesPref.edit().clear().putLong(PREF_KEY_MODIFY_TIME, System.currentTimeMillis()).commit();
        Logger4.logDebug(TAG, "removeAllCookies, from process" + ApplicationWrapper.getInstance().getProcessName());
    }

    @Override
    public synchronized boolean removeCookie(Cookie deleteCookie) {
        String cookieToken = getCookieToken(deleteCookie);
        // Only a cookie with the same name, domain and path is removed; the return value tells
        // whether one was found, and logging happens only in that case.
        if (mCookies.containsKey(cookieToken)) {
            logDevToLocal("cookieClear", "", "清除本地cookie"
                    , "", deleteCookie.toString(), "", Log.getStackTraceString(new Throwable()));
            mCookies.remove(cookieToken);
            mCookiesPref.edit().remove(cookieToken).putLong(PREF_KEY_MODIFY_TIME, System.currentTimeMillis()).commit();
            Logger4.logDebug(TAG, "removeCookie, from process" + ApplicationWrapper.getInstance().getProcessName());
            return true;
        }

        return false;
    }

    @Override
    public synchronized void saveCookie(Cookie cookie) {
        List<Cookie> newCookies = new ArrayList<Cookie>(1);
        newCookies.add(cookie);
        saveCookies(newCookies);
    }

    @Override
    public synchronized void saveCookies(List<Cookie> addCookies) {
        // Null or empty input returns before any write, so the modify time is left unchanged.
        if (addCookies == null || addCookies.isEmpty()) {
            return;
        }

        SharedPreferences.Editor editor = mCookiesPref.edit();
        // 移除超时的
        for (Cookie newCookie : addCookies) {
            if (isCookieExpired(newCookie)) {
                // An expired incoming cookie removes its stored counterpart through removeCookie,
                // which commits its own edit apart from this editor.
                removeCookie(newCookie);
                Logger4.logDebug(TAG, "remove cookie:" + newCookie.toString());
            } else {
                Logger4.logDebug(TAG, "add cookie:" + newCookie.toString());
                String token = getCookieToken(newCookie);
                logDevToLocal("saveCookies", "", "保存cookie"
                        , "", newCookie.toString(), "", "");
                // A later cookie with the same token in the list overwrites an earlier one.
                mCookies.put(token, newCookie);
                editor.putString(token, encodeCookie(newCookie));
            }
        }
        // One modify time and one synchronous commit cover the whole batch.
        editor.putLong(PREF_KEY_MODIFY_TIME, System.currentTimeMillis());
        editor.commit();
        Logger4.logDebug(TAG, "saveCookies, from process" + ApplicationWrapper.getInstance().getProcessName());
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (int i = 0; i < cookies.size(); i++) {
            Cookie cookie = cookies.get(i);
            String cookieString = cookie.toString();
            logDevToLocal("cookieRefresh", url.toString(), "接口返回时设置cookie"
                    , "", cookieString, getLoginCookie(), "");
            // An expired MUSIC_U from the server is reported as a server-logout event before it is
            // applied.
            if (isCookieExpired(cookie) && cookie.name().equals("MUSIC_U")) {
                Monitor monitor = ServiceFacade.getService(Monitor.class);
                if (monitor != null) {
                    monitor.logActiveReport("server-logout", 1d, "info",
                            "url", url, "cookie", cookieString);
                }
            }
        }

        // Saving first applies the cookies to their own domains; the copy for the look host
        // follows, so both end up stored or removed.
        saveCookies(cookies);
        save2LookSubDomain(cookies);
    }

    private String getCookieToken(Cookie cookie) {
        // Example: name "os", domain "a.example", path "/" gives "os_a.example_/"; this token is
        // both the map key and the preference key.
        return cookie.name() + "_" + cookie.domain() + "_" + cookie.path();
    }

    private boolean isCookieExpired(Cookie cookie) {
        // Strict comparison, so a cookie whose expiry equals the current millisecond still counts
        // as live.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    protected List<String> getCookieSubDomainList() {
        // Hook for extra domains that get the device cookies; null or empty means only the main
        // domain.
        return null;
    }

    protected List<Cookie> initCustomCookie(String cookieDomain) {
        // Hook for extra per-domain cookies added during seeding; null adds nothing.
        return null;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return loadCookie(url);
    }

    protected String os() {
        return DEFAULT_OS;
    }

    protected String appHost() {
        return null;
    }

    protected String appKey() {
        return null;
    }

    public void buildMockAnonimousNameCookie() {
        // Stores a never-expiring MUSIC_A on the main domain whose value is the current time,
        // which getLoginCookie returns while no MUSIC_U exists.
        saveCookie(buildCookie("MUSIC_A", String.valueOf(System.currentTimeMillis())));
    }

    public String getOS() {
        return os();
    }

    public abstract String getCookieFileName();

    public abstract String getCookieDomain();

    @SuppressLint("ForbidDeprecatedUsageError")
    protected String getAppVer() {
        return NeteaseMusicUtils.getAppVersionName(ApplicationWrapper.getInstance());
    }

    private static final String DEFAULT_OS = "android";
}
