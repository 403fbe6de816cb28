/*
 * Supplies the app's network setup to AbsNetworkConfig through its factory hooks: cookie store,
 * APM config, domain config, DNS, user agent, common headers, extra interceptors, Moshi and
 * Retrofit. createOkHttpBuilder assembles the OkHttp client from several of these, so createDns
 * runs again on each build and the cookieStore field must be set before the builder is made. One
 * instance is created eagerly when the class loads and handed out by getInstance.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.appservice.network.CdnRedirectInterceptor;
import com.netease.appservice.network.apm.NApmConfig;
import com.netease.appservice.network.cookie.CustomCookieStore;
import com.netease.appservice.network.domain.BaeDns;
import com.netease.appservice.network.retrofit.NetworkRetrofitHolder;
import com.netease.appservice.network.retrofit.RetrofitFactory;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig;
import com.netease.cloudmusic.network.AbsNetworkConfig;
import com.netease.cloudmusic.network.apm.AbsApmConfig;
import com.netease.cloudmusic.network.cookie.store.AbsCookieStore;
import com.netease.cloudmusic.network.cronet.CronetInterceptor;
import com.netease.cloudmusic.network.domain.AbsDomainConfig;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.squareup.moshi.Moshi;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

import retrofit2.Retrofit;

public class NetworkConfig extends AbsNetworkConfig {

    /**
     * Assigned in the static initializer, so getInstance returns the same non-null instance from
     * first class use on.
     */
    private static NetworkConfig INSTANCE;

    static {
        INSTANCE = new NetworkConfig();
    }

    @Override
    protected AbsCookieStore createCookieStore() {
        return CustomCookieStore.getInstance();
    }

    @Override
    protected AbsApmConfig createApmConfig() {
        AbsApmConfig config = NApmConfig.getInstance();
        // The shared APM config is initialized with the application before it is returned, so the
        // base class only receives a ready config.
        config.init(ApplicationWrapper.getApplication());
        return config;
    }

    @Override
    protected AbsDomainConfig createDomainConfig() {
        return DomainConfig.getInstance();
    }

    @Override
    protected HttpHeaders2 createCommonHeaders() {
        // Keeps the base class's common headers unchanged.
        return super.createCommonHeaders();
    }

    @Override
    protected OkHttpClient.Builder createOkHttpBuilder() {
        Logger4.logDebug("NetworkConfig", "init customBuilder------------------->>>>");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Calls createDns on every builder creation, which also switches logging on in debug
        // builds before the DNS is logged.
        builder.dns(createDns());
        // Event listener.
        builder.eventListenerFactory(NetworkEventListenerFactory.getInstance());
        // OkHttp runs application interceptors in the order added: this header interceptor first,
        // then the optional custom-config one, then the Cronet one added last.
        builder.addInterceptor(HeaderInterceptor.INSTANCE);
        // ICustomConfig
        ICustomConfig customConfig = ServiceFacade.getService(ICustomConfig.class);
        // When no ICustomConfig service is registered, the custom interceptor is simply skipped.
        if (customConfig != null) {
            builder.addInterceptor(customConfig.getInterceptor());
        }
        // Timeout
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS)
                .writeTimeout(10000L, TimeUnit.MILLISECONDS)
                .connectTimeout(10000L, TimeUnit.MILLISECONDS);
        // Cookie
        builder.cookieJar(cookieStore);
        // Https
        builder.connectionSpecs(Util.immutableListOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));

        // Added after the timeout, cookie and TLS settings, but its place in the chain depends
        // only on being the last addInterceptor call here.
        builder.addInterceptor(new CronetInterceptor());

        Logger4.logDebug("NetworkConfig", "init customBuilder-------------------<<<<");
        return builder;
    }

    @Nullable
    @Override
    protected CallMonitorFactory createEventListenerFactory() {
        CallMonitorFactory factory = NetworkEventListenerFactory.getInstance();
        // Each monitor is forced on in debug builds; otherwise it comes from SimilarConfigs with
        // defaults off, off and on, so APM monitoring stays on unless configured off.
        factory.setMonitorFlags(
                AppUtils.isAppDebug() || SimilarConfigs.INSTANCE.getBoolean("perf#needApiMonitor", false),
                AppUtils.isAppDebug() || SimilarConfigs.INSTANCE.getBoolean("perf#needCdnMonitor", false),
                AppUtils.isAppDebug() || SimilarConfigs.INSTANCE.getBoolean("perf#needApmMonitor", true)
        );
        factory.setConfig(new EventListenerFactory());
        return factory;
    }

    @Override
    protected HostResolver2 createDns() {
        BaeDns baeDns = BaeDns.INSTANCE;
        // Logging is enabled before the log call below so debug builds always print the DNS in
        // use.
        if (AppUtils.isAppDebug()) {
            Logger4.setEnabled(true);
        }
        Logger4.logDebug("NetworkConfig", baeDns.toString());
        return baeDns;
    }

    @Override
    protected String createUserAgent() {
        String userAgent;
        try {
            // System.getProperty can throw a SecurityException; any throwable falls back to an
            // empty agent, which the next check replaces.
            userAgent = System.getProperty("http.agent");
        } catch (Throwable e) {
            e.printStackTrace();
            userAgent = "";
        }
        // Both a null property and an empty string take the default agent.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "ExampleApp/1.0.0";
        }
        StringBuilder sb = new StringBuilder();
        String appAgent = "ExampleApp/" + NeteaseMusicUtils.getAppVersionNameWithBuildVersion(ApplicationWrapper.getInstance())+ "(" + NeteaseMusicUtils.getAppVersionCode(ApplicationWrapper.getInstance()) + ")";
        // Result has the form prefix/versionName(versionCode);systemAgent, e.g. version name
        // 2.1.0, code 210 and system agent Dalvik/2.1.0 give prefix/2.1.0(210);Dalvik/2.1.0.
        sb.append(appAgent).append(";").append(userAgent);
        // The combined string is passed through HttpHeaders2.escapeUnicode before it becomes the
        // header value.
        userAgent = HttpHeaders2.escapeUnicode(sb.toString());
        return userAgent;
    }

    @Override
    public Set<Interceptor> getExtraInterceptors() {
        // A new set is built on each call, so callers may modify it without affecting later calls.
        final Set<Interceptor> moreInterceptors = new HashSet<>();
        moreInterceptors.add(new CdnRedirectInterceptor());
        return moreInterceptors;
    }

    @Override
    public Moshi getMoshi() {
        // Moshi and Retrofit come from shared holders rather than being built here, so all callers
        // share one instance of each.
        return NetworkRetrofitHolder.INSTANCE.provideMoshi();
    }

    @Override
    public Retrofit getRetrofit() {
        return RetrofitFactory.INSTANCE.getAppRetrofit();
    }

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }

}
