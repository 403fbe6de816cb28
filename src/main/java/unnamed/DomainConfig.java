package unnamed;

import android.util.Log;

import com.netease.cloudmusic.network.domain.AbsDomainConfig;

import java.net.URI;

public class DomainConfig extends AbsDomainConfig {
    private static String clientLogDomain = "clientlog.talkhub.example";
    private static String apmDomain = "apm.talkhub.example";
    /**
     * Created eagerly at class load. The constructor sets nothing, so the domain fields hold no
     * chosen values until initDomains runs.
     */
    private static DomainConfig instance = new DomainConfig();

    private  String h5Domain = "h5.talkhub.example";
    private DomainConfig() {
    }

    private void refreshDomains() {
        // The region picks fixed hosts or the hosts from ServerHostConfig. The look domains take
        // the main host in-region and the secondary host outside it.
        boolean inChina = RegionUtils.INSTANCE.isChinaRegion();
        appDomain = inChina ? "talkhub.example" : ServerHostConfig.INSTANCE.getMainDomain();
        rootDomain = inChina ? "talkhub.example" : ServerHostConfig.INSTANCE.getMainDomain();
        apiDomain = inChina ? "api.talkhub.example" : ServerHostConfig.INSTANCE.getApiHost();

        lookDomain = inChina ? ServerHostConfig.INSTANCE.getMainDomain() : ServerHostConfig.INSTANCE.getSecondaryDomain();
        lookApiDomain = inChina ? ServerHostConfig.INSTANCE.getApiHost() : ServerHostConfig.INSTANCE.getSecondaryApiHost();

        h5Domain = inChina ? ServerHostConfig.INSTANCE.getSecondaryH5Host() : ServerHostConfig.INSTANCE.getH5Host();
        URI local = localServer();
        if (local != null) {
            appDomain = rootDomain = apiDomain = lookDomain = lookApiDomain = h5Domain = local.getHost();
            clientLogDomain = apmDomain = local.getHost();
        }
        AppLogger.log("CMDomainConfig","mAppDomain:"+appDomain +"mApiDomain:"+apiDomain);
    }


    /**
     * The "app.server" setting: a base such as http://127.0.0.1:8080, set by tests and local runs,
     * that points every host at a server on this machine. Null when it is not set.
     */
    private static URI localServer() {
        String base = System.getProperty("app.server");
        return base == null || base.isEmpty() ? null : URI.create(base);
    }

    /**
     * The domain the app's cookies are kept for: the main domain, or this machine's host when the
     * "app.server" setting points the hosts here. It reads no state, so the cookie store may ask
     * before initDomains runs.
     */
    public static String cookieDomain() {
        URI local = localServer();
        return local != null ? local.getHost() : ServerHostConfig.INSTANCE.getMainDomain();
    }

    @Override
    protected String buildUrl(boolean https, String domain, boolean encrypt, String path) {
        URI local = localServer();
        // The local server speaks its own scheme on its own port, whatever https asks for.
        return local == null ? super.buildUrl(https, domain, encrypt, path)
                : local.getScheme() + "://" + domain + ":" + local.getPort() + (encrypt ? "/eapi/" : "/api/") + path;
    }

    @Override
    public void initDomains() {
        Log.d("CMDomainConfig", "BI_LOG_ONLINE_DOMAIN：" + clientLogDomain);
        Log.d("CMDomainConfig", "APM_LOG_ONLINE_DOMAIN：" + apmDomain);
        // Must run first, because the logging and the release check below read appDomain and
        // apiDomain.
        refreshDomains();
        Log.d("CMDomainConfig", "domain = " + appDomain
                + ", api = " + apiDomain);
        // This overrides the look domains that refreshDomains just set, so after init they always
        // equal the app and API domains.
        lookDomain = appDomain;
        lookApiDomain = apiDomain;
        // The check ignores case. HTTPS is only ever switched on here, never off.
        if ("talkhub.example".equalsIgnoreCase(appDomain)) {
            biEncryptLogApiDomain = clientLogDomain;
            HttpsPreferences.setApiHttpsEnabled(true);
        } else {
            biEncryptLogApiDomain = apiDomain;
        }
        StringStore.setValue(apiDomain);
        biLogApiDomain = clientLogDomain;
        apmLogApiDomain = apmDomain;
        Log.d("CMDomainConfig", toString());
    }

    public static DomainConfig getInstance() {
        return instance;
    }

    @Override
    public String getReleaseDomain() {
        return "talkhub.example";
    }

    @Override
    public String getDefaultLookDomain() {
        return rootDomain;
    }

    @Override
    public String getPrimaryAppDomain() {
        return "partner.example";
    }

    @Override
    public boolean isDebugMode() {
        return !appDomain.startsWith("qa");
    }

    public String getH5Domain() {
        return h5Domain;
    }
}
