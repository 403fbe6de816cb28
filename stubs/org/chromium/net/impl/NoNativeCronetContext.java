// Stand-in for Cronet as the app used it (org.chromium.net, a fork): the engine the app holds when the native library is
// not here. It makes no requests (the app keeps to OkHttp), and its components hold nothing.
package org.chromium.net.impl;

import org.chromium.net.UrlRequest;

import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Executor;

public final class NoNativeCronetContext extends CronetUrlRequestContext {
    @Override
    public UrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
        throw new IllegalStateException("Cronet is not available in this build");
    }

    @Override
    public URLConnection openConnection(URL url) {
        throw new IllegalStateException("Cronet is not available in this build");
    }

    /** The IP strategy's "Diagnose.IP" answers that it holds no addresses for the host: no strategy runs here. */
    @Override
    public void invokeComponentWithCallback(int componentId, String method, String params, CPPCallback callback) {
        if (!"Diagnose.IP".equals(method)) {
            throw new IllegalStateException("Cronet is not available in this build");
        }
        callback.callback(method, "{\"ips\":[]}");
    }
}
