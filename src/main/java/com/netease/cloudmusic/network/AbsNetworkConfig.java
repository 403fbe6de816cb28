/*
 * Builds and holds the shared HTTP stack. The constructor calls a series of overridable factory
 * methods for the user agent, domain, throttling, APM, cookie, token and cache objects, then
 * assembles an OkHttp builder, installs DNS and an optional event listener, and builds the client.
 * Common headers and parameters are created last, after the client exists. Retrofit and Moshi are
 * not built here but injected through setters, and getDnsRetrofit derives and caches a variant of
 * the injected Retrofit whose client uses system DNS. Subclasses must supply the cookie store,
 * domain config, user agent and event listener factory.
 */
package com.netease.cloudmusic.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.common.DebugThreadPoolExecutor;
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig;
import com.netease.cloudmusic.network.apm.AbsApmConfig;
import com.netease.cloudmusic.network.cache.BaseCacheManager;
import com.netease.cloudmusic.network.cookie.store.AbsCookieStore;
import com.netease.cloudmusic.network.domain.AbsDomainConfig;
import com.netease.cloudmusic.network.throttle.NetworkThrottler;
import com.netease.cloudmusic.network.throttle2.ThrottleManager;
import com.netease.cloudmusic.network.token.TokenConfig;
import com.netease.cloudmusic.network.utils.IpStackDetector;
import com.netease.cloudmusic.utils.AppUtils;
import com.squareup.moshi.Moshi;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

import retrofit2.Retrofit;

import unnamed.AppInfoProvider;
import unnamed.CallMonitorFactory;
import unnamed.CommonInterceptor;
import unnamed.CookieLockInterceptor;
import unnamed.HostResolver2;
import unnamed.HttpHeaders2;
import unnamed.Logger4;
import unnamed.RequestParams;
import unnamed.RetryInterceptor;
import unnamed.ServiceFacade;
import unnamed.ShieldClient;
import unnamed.SystemDnsResolver;
import unnamed.BILogClient4;

public abstract class AbsNetworkConfig {

    /**
     * Kept after the client is built, but outside the constructor only toString reads it.
     */
    private final OkHttpClient.Builder okHttpBuilder;
    @NonNull
    protected OkHttpClient okHttpClient;
    @Nullable
    protected final HttpHeaders2 commonHeaders;
    @Nullable
    protected final RequestParams commonParams;


    @NonNull
    protected final AbsCookieStore cookieStore;
    @NonNull
    protected final BaseCacheManager networkCacheManager;
    @NonNull
    protected final HostResolver2 dns;
    @NonNull
    protected final AbsDomainConfig domainConfig;
    @Nullable
    protected final CallMonitorFactory eventListener;
    protected final AbsApmConfig apmConfig;

    protected final NetworkThrottler throttler;
    protected final ThrottleManager throttler2;

    @NonNull
    protected final TokenConfig tokenConfig;

    protected final String userAgent;

    protected Retrofit retrofit;

    /**
     * 使用系统DNS(SystemDNS)解析的Retrofit客户端
     */
    protected Retrofit dnsRetrofit;

    protected Moshi moshi;

    private final SwitchConfig switchConfig = new SwitchConfig();

    private final FeatureConfig featureConfig = new FeatureConfig();

    /**
     * The factory methods run from this superclass constructor, so subclass overrides execute
     * before the subclass's own field initializers and constructor body and must not rely on that
     * state.
     */
    protected AbsNetworkConfig() {
        Logger4.setEnabled(AppUtils.isAppDebug());
        Logger4.logDebug("NetworkConfig", "init AbsNetworkConfig start------------------->>>>");
        // The user agent is created first because createCommonHeaders, called near the end, reads
        // it through getUserAgent.
        userAgent = createUserAgent();
        domainConfig = createDomainConfig();
        throttler = createThrottler();
        throttler2 = createThrottle2Config();
        apmConfig = createApmConfig();
        // The cookie store must exist before createOkHttpBuilder runs, because that method
        // installs it as the cookie jar.
        cookieStore = createCookieStore();
        tokenConfig = createTokenConfig();
        networkCacheManager = createNetworkCacheManager();


        okHttpBuilder = createOkHttpBuilder();

        // DNS is set after createOkHttpBuilder returns, so a resolver set inside an override of
        // that method is replaced; createDns is the hook for choosing the resolver.
        dns = createDns();
        okHttpBuilder.dns(dns);

        eventListener = createEventListenerFactory();
        // Without a factory, OkHttp keeps its default no-op event listener.
        if (eventListener != null) {
            okHttpBuilder.eventListenerFactory(eventListener);
        }

        okHttpClient = createOkHttpClient(okHttpBuilder);

        commonHeaders = createCommonHeaders();
        commonParams = createCommonParams();

        // The call only makes sure the singleton is created during configuration; the returned
        // instance is not kept.
        IpStackDetector.getInstance();

        Logger4.logDebug("NetworkConfig", "init AbsNetworkConfig end------------------->>>>");
    }

    protected HttpHeaders2 createCommonHeaders() {
        final HttpHeaders2 commonHeaders = new HttpHeaders2();
        // Every config sends its user agent as a common header unless a subclass overrides this
        // method.
        commonHeaders.addHeader("User-Agent", getUserAgent());
        return commonHeaders;
    }


    protected BaseCacheManager createNetworkCacheManager() {
        return BaseCacheManager.EMPTY;
    }

    @NonNull
    protected ThrottleManager createThrottle2Config() {
        return new ThrottleManager();
    }


    protected TokenConfig createTokenConfig() {
        return TokenConfig.DEFAULT;
    }

    protected OkHttpClient.Builder createOkHttpBuilder() {
        Logger4.logDebug("NetworkConfig", "init customBuilder------------------->>>>");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Calls run on a cached executor whose threads are named "OkHttp Dispatcher" and are not
        // daemon threads, which is what the false argument sets.
        builder.dispatcher(
                new Dispatcher(
                        DebugThreadPoolExecutor.newCachedExecutor(
                                Util.threadFactory("OkHttp Dispatcher", false))));
        // Application interceptors run in the order they are added: cookie lock, retry, common,
        // the custom-config one, then the shield one when that service is present.
        builder.addInterceptor(new CookieLockInterceptor());
        builder.addInterceptor(new RetryInterceptor());
        builder.addInterceptor(new CommonInterceptor());
        builder.addInterceptor(ServiceFacade.getService(ICustomConfig.class).getInterceptor());
        ShieldClient shieldClient = ServiceFacade.getService(ShieldClient.class);
        if (shieldClient != null) {
            builder.addInterceptor(shieldClient.getInterceptor());
        }

        // Each of the three timeouts is 10 * 1000 ms, that is 10 seconds.
        builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);

        builder.cookieJar(cookieStore);
        // Modern TLS is offered first, then compatible TLS, and plain-text HTTP is also permitted.
        builder.connectionSpecs(Util.immutableListOf(ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
        // Header-level logging is added only in debug builds, as a network interceptor, so it sees
        // each request actually sent on the wire, including retries and redirects.
        if (AppUtils.isAppDebug()) {
            BILogClient4 logInterceptor = new BILogClient4("CloudMusic_Http");
            logInterceptor.setLevel(BILogClient4.LogLevel.HEADERS);
            builder.addNetworkInterceptor(logInterceptor);
        }

        Logger4.logDebug("NetworkConfig", "init customBuilder-------------------<<<<");
        return builder;
    }

    protected NetworkThrottler createThrottler() {
        return NetworkThrottler.INSTANCE;
    }

    protected HostResolver2 createDns() {
        final SystemDnsResolver systemDns = new SystemDnsResolver();
        Logger4.logDebug("NetworkConfig", systemDns.toString());
        return systemDns;
    }

    protected OkHttpClient createOkHttpClient(OkHttpClient.Builder builder) {
        Logger4.logDebug("NetworkConfig", "init customOKHttpClient------------------->>>>");
        // The per-host limit of 20 is set on the built client's dispatcher, which clients derived
        // with newBuilder share, including the one made in getDnsRetrofit.
        final OkHttpClient okHttpClient = builder.build();

        //单个HOST最大的并发请求数
        okHttpClient.dispatcher().setMaxRequestsPerHost(20);
        Logger4.logDebug("NetworkConfig", "init customOKHttpClient-------------------<<<<");
        return okHttpClient;
    }

    public Set<Interceptor> getExtraInterceptors() {
        return null;
    }

    /**
     * A regular expression for CDN hosts that replaces the built-in one; null keeps it.
     */
    @Nullable
    public String getCdnHostPattern() {
        return null;
    }

    /**
     * Whether hosts may be swapped for the operator free-flow hosts.
     */
    public boolean isHostReplacementEnabled() {
        return false;
    }

    public AbsDomainConfig getDomainConfig() {
        return domainConfig;
    }

    protected RequestParams createCommonParams() {
        return null;
    }


    @Nullable
    protected abstract CallMonitorFactory createEventListenerFactory();


    protected abstract AbsCookieStore createCookieStore();

    protected abstract AbsDomainConfig createDomainConfig();

    protected AbsApmConfig createApmConfig() {
        return null;
    }

    protected abstract String createUserAgent();

    public HostResolver2 getDns() {
        return dns;
    }


    public HttpHeaders2 getCommonHeaders() {
        return commonHeaders;
    }

    @Nullable
    public AppInfoProvider getExtraConfig() {
        return null;
    }

    public RequestParams getCommonParams() {
        return commonParams;
    }

    public AbsCookieStore getCookieStore() {
        return cookieStore;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Retrofit getDnsRetrofit() {
        if (dnsRetrofit != null) return dnsRetrofit;
        // setRetrofit must have been called first, because the variant is derived from the
        // injected instance.
        Retrofit r = getRetrofit();
        // If the call factory is not an OkHttpClient, the injected Retrofit itself is returned
        // uncached, so this check repeats on every call.
        if (r.callFactory() instanceof OkHttpClient) {
            OkHttpClient okHttpClient = (OkHttpClient) r.callFactory();
            // newBuilder keeps the interceptors, dispatcher, connection pool and timeouts, and
            // only the resolver is swapped for a new system resolver.
            OkHttpClient httpClient = okHttpClient.newBuilder().dns(new SystemDnsResolver()).build();
            r = r.newBuilder().client(httpClient).build();
            dnsRetrofit = r;
        }
        return r;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isLogEnabled() {
        return true;
    }

    public String getClientIpv4() {
        // Returns null when createApmConfig produced no config, which is the default.
        return apmConfig == null ? null : apmConfig.getClientIpv4();
    }

    public String getClientIpv6() {
        return apmConfig == null ? null : apmConfig.getClientIpv6();
    }

    public String getTag() {
        return "";
    }

    public boolean checkDns(String host, String ip) {
        // Delegates the match to the resolver chosen by createDns.
        return dns.matchesHost(host, ip);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public String getDnsSummary() {
        return dns.getPrimaryHost();
    }

    public NetworkThrottler getThrottler() {
        return throttler;
    }

    public ThrottleManager getThrottle2Config() {
        return throttler2;
    }

    public BaseCacheManager getNetworkCacheManager() {
        return networkCacheManager;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public void setMoshi(Moshi moshi) {
        this.moshi = moshi;
    }

    public Moshi getMoshi() {
        return moshi;
    }

    public SwitchConfig getSwitchConfig() {
        return switchConfig;
    }

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    @Override
    public String toString() {
        return "AbsNetworkConfig{" +
                "mBuilder=" + okHttpBuilder +
                ", mOkHttpClient=" + okHttpClient +
                ", mCommonHeaders=" + commonHeaders +
                ", mCommonParams=" + commonParams +
                ", mCookieStore=" + cookieStore +
                ", mNetworkCacheManager=" + networkCacheManager +
                ", mDns=" + dns +
                ", mDomainConfig=" + domainConfig +
                ", mApmConfig=" + apmConfig +
                ", userAgent='" + userAgent + '\'' +
                ", retrofit=" + retrofit +
                '}';
    }
}
