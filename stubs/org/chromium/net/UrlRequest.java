// Stand-in for Cronet as the app used it (org.chromium.net, a fork): the network engine is native and not here, so no engine can be made and the app keeps to OkHttp.
package org.chromium.net;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

/** One request of the engine. */
public abstract class UrlRequest {
    public abstract void start();

    public abstract void followRedirect();

    /** Sets a header for the request that a redirect leads to. */
    public abstract void setRedirectHeader(String name, String value);

    public abstract void read(ByteBuffer buffer);

    public abstract void cancel();

    public abstract boolean isDone();

    public abstract static class Builder {
        public abstract Builder setHttpMethod(String method);

        public abstract Builder addHeader(String header, String value);

        public abstract Builder allowDirectExecutor();

        public abstract Builder setUploadDataProvider(UploadDataProvider uploadDataProvider, Executor executor);

        /** Whether the request may be served from the cache and may go through a proxy. */
        public abstract Builder setHttpsStrategy(boolean cacheRead, boolean proxyDisabled);

        public abstract Builder setTimeoutStrategy(int connectTimeoutMillis, int readTimeoutMillis);

        public abstract Builder setIsCDNRequest(boolean cdnRequest);

        public abstract Builder setIsCDNHijack(boolean cdnHijack);

        public abstract UrlRequest build();
    }

    public abstract static class Callback {
        public abstract void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) throws Exception;

        public abstract void onResponseStarted(UrlRequest request, UrlResponseInfo info) throws Exception;

        public abstract void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) throws Exception;

        public abstract void onSucceeded(UrlRequest request, UrlResponseInfo info);

        public abstract void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error);

        public void onCanceled(UrlRequest request, UrlResponseInfo info) {
        }
    }
}
