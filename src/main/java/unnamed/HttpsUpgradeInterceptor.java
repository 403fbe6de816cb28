/*
 * An OkHttp interceptor that switches a request's URL scheme to https when shouldUseHttps
 * approves, then passes the request on down the chain. The decision looks first at the request's
 * BaseRequest tag and otherwise at the host. Only app or API domains can qualify, and only while
 * the host's HTTPS failure monitor is under its limit and either a debug preference or an A/B
 * group allows it.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.cloudmusic.abtest2.IABTestManager;
import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;
import com.netease.cloudmusic.utils.AppUtils;
import com.netease.cloudmusic.utils.CompatibleUtils;

import java.io.IOException;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpsUpgradeInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    HttpUrl url = request.url();
    try {
      if (shouldUseHttps(request)) {
        // An https URL is kept as it is. For http URLs only the scheme is rebuilt, and host, path
        // and query carry over.
        if (!url.isHttps()) {
          url = url.newBuilder().scheme("https").build();
          request = request.newBuilder().url(url).build();
        }
        Logger4.logDebug("CloudMusicHttpsInterceptor",
                "convert to https, >>>>>host domain:" + url);
        return chain.proceed(request);
      } else {
        return chain.proceed(request);
      }
    }catch (IndexOutOfBoundsException exception){
      // On Huawei devices this failure is reported as an unverified hostname
      if (exception.getMessage() != null
          && exception.getMessage().contains("Index: 0")
          && CompatibleUtils.isHuaWeiMobile()) {
        // SSLPeerUnverifiedException is an IOException, so this failure reaches callers as a host
        // verification error that intercept declares, instead of as an unchecked exception.
        throw new SSLPeerUnverifiedException("Hostname " + url.host() + " not verified");
      }
      // Every other IndexOutOfBoundsException is rethrown unchanged.
      throw exception;
    }
  }

  private static boolean shouldUseHttps(Request request) {
    // The cache-read check runs first, so a request that is both cache-read and retryable still
    // goes over https.
    if ((request.tag() instanceof BaseRequest && ((BaseRequest) request.tag()).isCacheRead())) {
      return true;
    }
    if ((request.tag() instanceof BaseRequest
        && ((BaseRequest) request.tag()).isRetryable())) {
      return false;
    }
    // Requests with no BaseRequest tag, or whose tag is neither cache-read nor retryable, fall
    // through to the per-host rule.
    return isHostHttpsEnabled(request.url().host());
  }


  public static boolean isHostHttpsEnabled(String host) {
    // A null or empty host never upgrades.
    if (TextUtils.isEmpty(host)) {
      return false;
    }
    if (NetworkFacade.getInstance().getDomainConfig().isAppOrApiDomain(host)) {
      // Once too many HTTPS failures are recorded for this host, it stays on plain http.
      boolean isOverMaxHttpsFailCount = HttpsToHttpMonitor.getInstance().isOverLimit(host);
      Logger4.logDebug("CloudMusicHttpsInterceptor",
              "isOverMaxHttpsFailCount:" + isOverMaxHttpsFailCount);
      if (isOverMaxHttpsFailCount) {
        return false;
      } else {
        // Debug builds take the locally stored preference and skip the A/B check.
        if (AppUtils.isAppDebug()) {
          boolean enabled = HttpsPreferences.isApiHttpsEnabled();
          Logger4.logDebug("CloudMusicHttpsInterceptor",
                  "getAPIHttpsEnable:" + enabled);
          return enabled;
        }
        IABTestManager iabTestManager = ServiceFacade.getService(IABTestManager.class);
        // Without an A/B service available, the host stays on http.
        if (iabTestManager == null) {
          return false;
        }
        return iabTestManager.checkBelongGroupT("aosApiHttps", true);
      }
    }
    Logger4.logDebug("CloudMusicHttpsInterceptor",
            "not match host:" + host);
    return false;
  }
}
