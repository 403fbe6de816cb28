/*
 * Rewrites eligible OkHttp requests to https. When the https attempt fails with certain transport
 * errors, it retries the same request once over plain http. Requests without a BaseRequest tag, or
 * ones that shouldUpgradeToHttps rejects, pass through untouched. Every upgraded path ends in
 * handleResponse with the final request and response.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.netease.cloudmusic.network.datapackage.OperatorFreeFlowProxy;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpsUpgradeInterceptor2 extends BaseRequestInterceptor {
    /**
     * Fallback is allowed only for an https url, a request not marked as a cache read, no telecom
     * free-flow proxy, and an SSL, connect or socket-timeout failure; any other IOException is
     * rethrown.
     */
    private boolean canFallBackToHttp(BaseRequest baseRequest, IOException iOException, HttpUrl httpUrl) {
        if (!httpUrl.isHttps()) {
            return false;
        }
        if (baseRequest.isCacheRead()) {
            return false;
        }
        if (OperatorFreeFlowProxy.isTelecomFreeFlow()) {
            return false;
        }
        if (iOException instanceof SSLException) {
            return true;
        }
        if (iOException instanceof ConnectException) {
            return true;
        }
        return iOException instanceof SocketTimeoutException;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Object tag = request.tag();
        BaseRequest baseRequest = tag instanceof BaseRequest ? (BaseRequest) tag : null;
        if (baseRequest == null) {
            return chain.proceed(request);
        }
        if (!shouldUpgradeToHttps(request, baseRequest)) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url();
        if (!url.isHttps()) {
            HttpUrl build = url.newBuilder().scheme("https").build();
            Logger4.logDebug("cdn_https", "updateToHttps:" + build.toString());
            request = request.newBuilder().url(build).build();
            url = build;
        }
        // Set before proceeding, and left set even if the call later falls back to http.
        baseRequest.setAuthEnabled(true);
        Response proceed;
        try {
            proceed = chain.proceed(request);
        } catch (IOException iOException) {
            if (!canFallBackToHttp(baseRequest, iOException, url)) {
                throw iOException;
            }
            HttpUrl httpUrl = url.newBuilder().scheme("http").build();
            Logger4.logDebug("cdn_https", "downToHttp：" + httpUrl.toString() + " reason:" + iOException);
            request = request.newBuilder().url(httpUrl).build();
            proceed = chain.proceed(request);
        }
        return handleResponse(chain, request, proceed, baseRequest, 1);
    }

    /**
     * Overridable hook; this version upgrades whenever the request's host is valid and logs the
     * url at warning level.
     */
    protected boolean shouldUpgradeToHttps(Request request, @NonNull BaseRequest baseRequest) {
        if (!baseRequest.isHostValid()) {
            return false;
        }
        Logger4.logWarning("cdn_https", "CDNRequest url: " + request.url().toString());
        return true;
    }
}
