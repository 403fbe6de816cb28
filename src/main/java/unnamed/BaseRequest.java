/*
 * Base for GET requests built on UrlGetRequest. At construction it chooses the network
 * interceptors and settles the custom-config switch; it also fills in a missing URL scheme and
 * exposes flags, started and auth state, and a string result supplied through StringProvider. The
 * CDN HTTPS switch is read once from the A/B test service when the class loads. That switch drives
 * both the interceptor choice and the scheme picked in parseUrl. Subclasses set the config key by
 * overriding getConfigKey and must say whether a login is needed.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.netease.cloudmusic.abtest2.IABTestManager;
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig;
import com.netease.cloudmusic.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;

public abstract class BaseRequest<R extends BaseRequest> extends UrlGetRequest<R> {

    private StringProvider mStringProvider;

    private boolean mStarted = false;
    private boolean mAuthEnabled = false;
    private int mFlags = 0;

    private boolean mCanceled = false;
    private boolean mRetryEnabled = false;

    private List<Object> mExtras = new ArrayList<>();

    /**
     * Evaluated once when the class loads, so the A/B group result stays fixed for the life of the
     * class.
     */
    private static final boolean sCdnHttpsEnabled = ServiceFacade
            .getService(IABTestManager.class)
            .checkBelongGroupT("");

    static {
        Logger4.logDebug("CDN_HTTPS", String.valueOf(sCdnHttpsEnabled));
    }

    /**
     * Supplies the text that getStringResult returns.
     */
    public interface StringProvider {

        String get();
    }

    public BaseRequest(String url) {
        super(url);
        mMethod = "GET";
        addInterceptors();
        // getConfigKey is called here from the constructor, so an override must not rely on
        // subclass fields, which are not yet assigned.
        setCustomConfigEnabled(isCustomConfigEnabled());
    }

    protected void addInterceptors() {
        Set<Interceptor> interceptors = NetworkFacade.getInstance().getConfig().getExtraInterceptors();
        // Configured extra interceptors replace the default pair entirely; only when none are set
        // does the request add the scheme interceptor chosen by the CDN switch, plus the CDN
        // flow-free one.
        if (interceptors == null || interceptors.isEmpty()) {
            if (sCdnHttpsEnabled) {
                addInterceptor(new HttpsUpgradeInterceptor2());
            } else {
                addInterceptor(new PlainHttpInterceptor());
            }
            addInterceptor(new CdnFlowFreeInterceptor());
        } else {
            for (Interceptor interceptor : interceptors) {
                addInterceptor(interceptor);
            }
        }
    }

    public boolean isHostValid() {

        // A null uri passes null to the host matcher instead of failing here.
        return CdnUrlUtils.matchesHostPattern( null != uri ? uri.getHost() : null);
    }

    @Override
    public Uri parseUrl(String url) {

        Uri uri = super.parseUrl(url);
        if (TextUtils.isEmpty(uri.getScheme())) {

            boolean use_https_scheme = useHttps() || sCdnHttpsEnabled;
            uri = super.parseUrl((use_https_scheme
                    ? "https" : "http") + ":"
                    + "//" + url);
        }
        return uri;
    }

    /**
     * Returns this cast to R, so calls can chain on the subclass type.
     */
    public R setFlags(int flags) {
        mFlags = flags;
        //noinspection unchecked
        return (R) this;
    }

    public int getFlags() {
        return mFlags;
    }

    public String getStringResult() {
        // Reading the result marks the request as started, even when no provider is set and null
        // is returned.
        setStarted(true);
        StringProvider stringListener = mStringProvider;
        return stringListener != null ? stringListener.get() : null;
    }

    public boolean isCustomConfigEnabled() {
        // An empty config key turns the feature off without consulting any service.
        if (TextUtils.isEmpty(getConfigKey())) {
            return false;
        }
        ICustomConfig cc = ServiceFacade.getService(ICustomConfig.class);
        // If no config service is registered, the feature defaults to on.
        return cc == null ? true : cc.getMainAppCustomConfig(true, getConfigKey());
    }

    protected String getConfigKey() {
        return "";
    }

    public abstract boolean needsLogin();

    public boolean isRetryEnabled() {
        return mRetryEnabled;
    }

    public boolean isAuthEnabled() {
        return mAuthEnabled;
    }

    @Override
    public boolean useHttps() {
        // Besides the inherited rule, debug builds can force HTTPS through a stored preference.
        return super.useHttps() || (AppUtils.isAppDebug() && HttpsPreferences.isCdnHttpsEnabled());
    }

    public boolean isStarted() {
        return mStarted;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public final boolean isUrlValid() {
        // Final, so URL validity always comes down to the host check, while isHostValid itself can
        // still be overridden.
        return isHostValid();
    }

    public void setStarted(boolean started) {
        mStarted = started;
    }

    public void setAuthEnabled(boolean authEnabled) {
        mAuthEnabled = authEnabled;
    }

}
