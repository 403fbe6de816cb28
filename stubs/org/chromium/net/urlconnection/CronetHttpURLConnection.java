// Stand-in for Cronet as the app used it (org.chromium.net, a fork): the network engine is native and not here, so no engine can be made and the app keeps to OkHttp.
package org.chromium.net.urlconnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/** An HttpURLConnection that runs on the engine; as no engine exists here, none is made. */
public abstract class CronetHttpURLConnection extends HttpURLConnection {
    protected CronetHttpURLConnection(URL url) {
        super(url);
    }

    /** The executor that runs the request's callbacks while the caller waits. */
    public abstract Executor getMessageLoop();

    public abstract void setUrlRequest(UrlRequest urlRequest);

    public abstract UrlResponseInfo getResponseInfo() throws IOException;

    /** Hands the request's events to the connection; subclasses may follow redirects themselves. */
    public abstract static class CronetUrlRequestCallback extends UrlRequest.Callback {
        protected final CronetHttpURLConnection connection;

        protected CronetUrlRequestCallback(CronetHttpURLConnection connection) {
            this.connection = connection;
        }

        protected boolean needHandleRedirect(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
            return false;
        }

        protected void handleRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
            request.followRedirect();
        }

        @Override
        public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) throws Exception {
            if (needHandleRedirect(request, info, newLocationUrl)) {
                handleRedirectReceived(request, info, newLocationUrl);
            } else {
                request.cancel();
            }
        }

        @Override
        public void onResponseStarted(UrlRequest request, UrlResponseInfo info) throws IOException {
        }

        @Override
        public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) throws Exception {
        }

        @Override
        public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
        }

        @Override
        public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
        }
    }
}
