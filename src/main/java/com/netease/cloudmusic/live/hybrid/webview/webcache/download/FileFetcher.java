/*
 * Fetcher backed by DownloadRequest: it adds the Range header when one is given, downloads
 * synchronously, and passes the response code, body stream and content length to the callback. An
 * HttpException is logged and rethrown as a RuntimeException, which DownloadWorker treats as a
 * failure without retrying. The finally block cancels any created request and closes the stream.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.download;

import android.text.TextUtils;

import com.netease.cloudmusic.live.hybrid.webview.webcache.logger.WebCacheLogger;

import java.io.IOException;
import java.io.InputStream;

import unnamed.DownloadRequest;
import unnamed.HttpResponse;
import unnamed.IoUtils2;
import unnamed.HttpException;

public class FileFetcher implements DownloadWorker.Fetcher {

    @Override
    public void fetch(String url, String range, DownloadWorker.Fetcher.StreamCallback callback) throws IOException {
        DownloadRequest request = null;
        InputStream stream = null;
        try {
            request = new DownloadRequest(url, -1L);
            if (!TextUtils.isEmpty(range)) {
                request.addHeader("Range", range);
            }
            HttpResponse response = request.downloadSync();
            stream = response.body().byteStream();
            // An IOException thrown by the callback is not caught here, so it propagates and
            // DownloadWorker can retry.
            callback.onResponse(response.code(), stream, response.getContentLength());
        } catch (HttpException e) {
            WebCacheLogger.INSTANCE.logException("FileFetcher", "fetch error", e);
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (request != null) {
                request.cancel();
            }
            IoUtils2.closeQuietly(stream);
        }
    }
}
