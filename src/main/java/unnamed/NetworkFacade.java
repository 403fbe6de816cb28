/*
 * Holds one process-wide network configuration and exposes its Retrofit instances, HTTP client,
 * cookie store, domain settings and Moshi parser, with each getter delegating to that
 * configuration. init is marked for the main thread and must run before getInstance is used; it
 * also registers the network and Retrofit service implementations with ServiceFacade. Work can be
 * posted back to the main thread through a handler created with each instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;

import com.netease.cloudmusic.network.AbsNetworkConfig;
import com.netease.cloudmusic.network.INetworkService;
import com.netease.cloudmusic.network.IRetrofitService;
import com.netease.cloudmusic.network.cookie.store.AbsCookieStore;
import com.netease.cloudmusic.network.domain.AbsDomainConfig;
import com.netease.cloudmusic.network.implement.NetworkServiceImpl;
import com.netease.cloudmusic.network.implement.RetrofitServiceImpl;
import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class NetworkFacade {
    /**
     * Stays null until init runs, so getInstance returns null before then.
     */
    private static NetworkFacade instance;
    private final AbsNetworkConfig config;
    /**
     * Bound to the main looper when the instance is built, so posted work runs on the main thread
     * whichever thread posts it.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetworkFacade(AbsNetworkConfig config){
        this.config = config;
    }

    /**
     * Every call builds a new instance that replaces the previous one and registers both services
     * again.
     */
    @MainThread
    public static void init(AbsNetworkConfig config){
        AppLogger.log("NetworkFacade","config:"+config);
        NetworkFacade.instance = new NetworkFacade(config);
        ServiceFacade.registerService(INetworkService.class,new NetworkServiceImpl());
        ServiceFacade.registerService(IRetrofitService.class,new RetrofitServiceImpl());
    }

    public static NetworkFacade getInstance(){
        return instance;
    }

    public Retrofit getRetrofit(){
        return config.getRetrofit();
    }

    /**
     * Delegates to the configuration's DNS Retrofit rather than the primary one.
     */
    public Retrofit getSecondaryRetrofit(){
        return config.getDnsRetrofit();
    }

    public AbsNetworkConfig getConfig() {
        return config;
    }

    public AbsCookieStore getCookieStore()
    {
        return config.getCookieStore();
    }

    public AbsDomainConfig getDomainConfig()
    {
        return config.getDomainConfig();
    }

    public Moshi getMoshi()
    {
        return config.getMoshi();
    }

    public String getBaseUrl(){
        return config.getDnsSummary();
    }

    public OkHttpClient getHttpClient() {
        return config.getOkHttpClient();
    }

    public boolean isAllowed(String domain, String baseUrl){
        return config.checkDns(domain, baseUrl);
    }

    /**
     * Queues the runnable rather than running it inline, even when called from the main thread.
     */
    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
