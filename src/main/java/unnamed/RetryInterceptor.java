/*
 * Retries failed OkHttp calls that carry a BaseRequest tag, but lets Cronet requests and requests
 * with retry disabled pass straight through. Each IOException advances the request's attempt
 * counter. SSL, connect and timeout failures on HTTPS default-lookup hosts are retried over plain
 * http, other timeouts and EOF-caused errors are retried unchanged, and anything else is rethrown.
 * Retries shorten all three timeouts. Each returned response is reported to the HTTPS-to-HTTP
 * monitor.
 */
package unnamed;

import com.netease.cloudmusic.network.datapackage.OperatorFreeFlowProxy;
import com.netease.cloudmusic.network.domain.AbsDomainConfig;
import com.netease.cloudmusic.network.httpcomponent.request.BaseRequest;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    /**
     * The four preconditions (default lookup host, https, no cache read, no telecom free flow)
     * must all hold before the exception type is checked; then only SSL, connect and timeout
     * errors qualify.
     */
    private boolean shouldFallbackToHttp(BaseRequest request, IOException e, HttpUrl url) {
        String host = url.host();

        AbsDomainConfig domainConfig = NetworkFacade.getInstance().getDomainConfig();
        // fallback module only works with default lookup domain
        if (!domainConfig.isDefaultLookUrl(host)) {
            return false;
        }

        if (!url.isHttps()) {
            return false;
        }

        if (request.isCacheRead()) {
            return false;
        }

        if (OperatorFreeFlowProxy.isTelecomFreeFlow()) {
            return false;
        }

        if (e instanceof SSLException) {
            return true;
        }

        if (e instanceof ConnectException) {
            return true;
        }

        if (e instanceof SocketTimeoutException) {
            return true;
        }


        return false;
    }

    /**
     * A tagged BaseRequest decides by its cache-write flag; any other request retries only on the
     * default lookup host.
     */
    private boolean isRetryEnabled(Request request) {
        if (request.tag() instanceof BaseRequest) {
            return ((BaseRequest) request.tag()).isCacheWrite();
        }
        HttpUrl url = request.url();
        AbsDomainConfig domainConfig = NetworkFacade.getInstance().getDomainConfig();
        return domainConfig.isDefaultLookUrl(url.host());
    }

    /**
     * Only an EOFException cause or a SocketTimeoutException counts as retryable.
     */
    private boolean isRetryableError(IOException e, HttpUrl url) {
        if (e.getCause() instanceof EOFException) {
            return true;
        }

        if (e instanceof SocketTimeoutException) {
            return true;
        }

        return false;
    }

    /**
     * The first try keeps the chain's timeouts. Later attempts divide the read timeout by
     * attempt+1, with a 2000 ms floor, and apply it to read, write and connect; e.g. 15000 ms
     * gives 7500 at attempt 1 and 5000 at attempt 2.
     */
    private Chain applyRetryTimeout(int attempt, int originTimeout, Chain chain) {
        if (attempt < 1) {
            return chain;
        }

        final int minTimeout = 2000;

        int newTimeout = Math.max(originTimeout / (attempt + 1), minTimeout);
        Logger4.logDebug("RetryRequest", "CloudMusicRetryInterceptor retry count:" + attempt + " timeout:" + newTimeout);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // the timeouts only apply to the returned chain
        return chain.withReadTimeout(newTimeout, unit)
                .withWriteTimeout(newTimeout, unit)
                .withConnectTimeout(newTimeout, unit);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (CronetInterceptorHelper.INSTANCE.shouldUseCronet(request)) {
            return chain.proceed(request);
        }

        if (!isRetryEnabled(request)) {
            return chain.proceed(request);
        }

        // A null tag here means an untagged request on the default host, which is passed on
        // without retry.
        BaseRequest baseRequest = (BaseRequest) request.tag();
        if (baseRequest == null) {
            return chain.proceed(request);
        }

        HttpUrl url = request.url();
        // The starting scheme is kept for reporting, so a response after an http fallback is
        // recorded against an https start.
        boolean beforeScheme = url.isHttps();

        final int originReadTimeout = baseRequest.getReadTimeoutOrDefault();
        Response response = null;
        // The attempt number is read again from the BaseRequest each round, because the catch
        // block advances it with nextAttempt.
        for (int attempt = baseRequest.getAttempt(); ; attempt = baseRequest.getAttempt()) {
            try {
                Chain attemptChain = applyRetryTimeout(attempt, originReadTimeout, chain);
                if (response != null) {
                    response.close();
                }
                response = attemptChain.proceed(request);
                reportResponse(response, beforeScheme, request);
                return response;
            } catch (IOException e) {
                e.printStackTrace();
                // An exception at attempt 3 or higher is rethrown with no further retry.
                if (attempt < 3) {
                    Logger4.logDebug("RetryRequest", "check to retry httpurl: " + url + ", retry count:" + attempt + ", IOException:" + e.toString());
                } else {
                    Logger4.logDebug("RetryRequest", "failto retry httpurl:" + url + ", retry count:" + attempt + ", msg:" + e.toString() + ", stop retry");
                    throw e;
                }

                baseRequest.nextAttempt();
                // The check uses the URL as last rewritten, so after a downgrade isHttps() is
                // false and later failures take the plain retry branch.
                if (shouldFallbackToHttp(baseRequest, e, url)) {

                    // drop scheme to http
                    if (url.isHttps()) {
                        url = url.newBuilder().scheme("http").build();
                        Logger4.logDebug("RetryRequest", "httpsFallbackStrategy forcehttps failed, new httpurl: " + url);
                    }
                    Logger4.logDebug("CloudMusic_Https", "revert exception:" + e.toString() + ", >>>>>host domain:" + url);
                    Request.Builder newRequestBuilder = request.newBuilder().url(url);
                    request = RetryRequestBuilder.buildRetryRequest(newRequestBuilder, "HTTPS_TO_HTTP_RETRY_" + e.toString(), attempt, e);
                } else {
                    if (isRetryableError(e, url)) {
                        Logger4.logDebug("RetryRequest", "retryStrategy, new httpurl: " + url);
                        Request.Builder newRequestBuilder = request.newBuilder();
                        request = RetryRequestBuilder.buildRetryRequest(newRequestBuilder, "SOCKET_TIMEOUT_RETRY_" + e.toString(), attempt, e);
                    } else {
                        // A non-retryable error ends the loop at once, whatever the attempt count.
                        throw e;
                    }
                }
            }
        }
    }

    private void reportResponse(Response response, boolean beforeScheme, Request request) {
        HttpsToHttpMonitor.getInstance().recordRequest(beforeScheme, response.isSuccessful(), request.url());
    }

}
