/*
 * Connects Cronet's request callbacks to OkHttp's EventListener for a call that Cronet carries
 * out. Each lifecycle callback runs the superclass handling first, then a subclass hook
 * (handleFailure or handleResponseStarted), and then the matching listener event. Redirects go
 * through needHandleRedirect, which checks the client's redirect settings against the target. A
 * target that cannot be followed is reported to the monitor service and turned into a
 * cancellation. The request, call and listener are fixed at construction and shared by every
 * callback.
 */
package com.netease.cloudmusic.network.cronet;

import android.net.Uri;
import android.text.TextUtils;

import com.netease.cloudmusic.monitor.Monitor;

import java.io.IOException;
import java.util.List;

import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;
import org.chromium.net.urlconnection.CronetHttpURLConnection;
import org.json.JSONObject;

import unnamed.ServiceFacade;

public abstract class CronetEventCallback extends CronetHttpURLConnection.CronetUrlRequestCallback {

    /**
     * request supplies the scheme and base URL for redirect checks, and call supplies the client's
     * redirect settings and is passed to the listener. eventListener may be null, so every
     * listener event is guarded.
     */
    protected Request request;
    protected RealCall call;
    protected EventListener eventListener;

    protected CronetEventCallback(CronetHttpURLConnection cronetHttpURLConnection, RealCall realCall, Request request1, EventListener eventListener1) {
        super(cronetHttpURLConnection);
        request = request1;
        call = realCall;
        eventListener = eventListener1;
    }

    @Override
    protected void handleRedirectReceived(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo, String newLocationUrl) {
        try {
            // The Host header is rewritten to the new location's host before following, so the
            // redirected request names its target host. Any exception is printed and not rethrown.
            urlRequest.setRedirectHeader("Host", Uri.parse(newLocationUrl).getHost());
            urlRequest.followRedirect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean needHandleRedirect(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo, String newLocationUrl) {
        Uri uri = Uri.parse(newLocationUrl);
        boolean isSameScheme = TextUtils.equals(request.url().scheme(), uri.getScheme());
        boolean isFollowRedirects = call.getClient().followRedirects();
        boolean isFollowSslRedirects = call.getClient().followSslRedirects();
        // Example: an http request redirected to https gives isSameScheme false, so it passes only
        // when followSslRedirects is on. In every case followRedirects must also be on.
        boolean isValid = isSameScheme || isFollowSslRedirects;
        isValid = isValid && isFollowRedirects;
        List<String> locations = urlResponseInfo.getAllHeaders().get("Location");
        // A Location header with a non-empty first value is required, but the target itself is
        // taken from newLocationUrl.
        isValid = isValid && locations != null && !locations.isEmpty() && !locations.get(0).isEmpty();
        // HttpUrl.resolve returns null when the target cannot form a valid http or https URL
        // relative to the request URL.
        HttpUrl url = request.url().resolve(newLocationUrl);
        boolean isUrlNull = url == null;
        // 不可跟随的重定向：上报后取消请求
        if (isUrlNull || !isValid) {
            // The report holds the request URL and, when a tag is set, the tag's simple class
            // name. Errors while building or sending it are swallowed, so the cancellation below
            // still happens.
            try {
                JSONObject json = new JSONObject();
                json.put("url", request.url().toString());
                Object tag = request.tag();
                if (tag != null) {
                    json.put("tag", tag.getClass().getSimpleName());
                }
                String content = json.toString();
                Monitor service = ServiceFacade.getService(Monitor.class);
                if (service != null) {
                    service.logActiveReport("RedirectReport", 0.01, "warn", "message", content);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            // onCanceled is called directly, so the subclass failure hook and the listener's
            // canceled event both fire before false is returned.
            onCanceled(urlRequest, urlResponseInfo);
            return false;
        }
        return true;
    }

    @Override
    public void onCanceled(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
        super.onCanceled(urlRequest, urlResponseInfo);

        // To the subclass, a cancellation looks like a failure carrying a CronetCanceledException.
        handleFailure(new CronetCanceledException(), urlResponseInfo);

        if (eventListener != null) {
            eventListener.canceled(call);
        }
    }

    public abstract void handleFailure(CronetException e, UrlResponseInfo urlResponseInfo);

    @Override
    public void onFailed(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo, CronetException e) {
        super.onFailed(urlRequest, urlResponseInfo, e);
        handleFailure(e, urlResponseInfo);

        if (eventListener != null) {
            eventListener.callFailed(call, e);
        }
    }

    @Override
    public void onResponseStarted(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) throws IOException {
        super.onResponseStarted(urlRequest, urlResponseInfo);
        // If handleResponseStarted throws an IOException, it propagates and responseBodyStart is
        // not sent.
        handleResponseStarted(urlResponseInfo);

        if (eventListener != null) {
            eventListener.responseBodyStart(call);
        }
    }

    public abstract void handleResponseStarted(UrlResponseInfo urlResponseInfo) throws IOException;

    @Override
    public void onSucceeded(UrlRequest urlRequest, UrlResponseInfo urlResponseInfo) {
        super.onSucceeded(urlRequest, urlResponseInfo);

        if (eventListener != null) {
            // Success has no subclass hook; the listener gets Cronet's received byte count and
            // then callEnd.
            eventListener.responseBodyEnd(call, urlResponseInfo.getReceivedByteCount());
            eventListener.callEnd(call);
        }
    }

}
