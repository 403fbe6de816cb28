/*
 * Fetches one HTTP request per call: withConnection stores the url and Range value, and execute
 * opens, connects and wraps the connection. cancel may run on another thread, so the flag and the
 * live connection are volatile. Setting the flag stops later executes and retries, and
 * disconnecting aborts the request in flight.
 */
package com.netease.cloudmusic.video.datasource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.HttpConnectionCall;
import unnamed.HttpResponse2;

/**
 * Fetches one byte range of a url over HttpURLConnection.
 */
public class UrlConnectionCall implements HttpConnectionCall {

    private String url;
    private String range;
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    @Override
    public boolean shouldRetry(IOException e) {
        // Every IOException may be retried until cancel runs; the exception itself is not
        // inspected.
        return !canceled;
    }

    /**
     * url is the address to fetch, range the value of the Range header; the attempt count is only
     * kept by the caller.
     */
    @Override
    public HttpConnectionCall withConnection(String url, String range, int attempt) {
        this.url = url;
        this.range = range;
        return this;
    }

    @Override
    public HttpResponse2 execute(String sourceId, String headerKey, int bitrate) throws IOException {
        // A call canceled before execute fails at once without opening any connection.
        if (canceled) {
            throw new IOException("canceled");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // With no range the request asks for the whole resource.
        if (range != null) {
            conn.setRequestProperty("Range", range);
        }
        // Stored before connect, so a cancel during the connect can already disconnect it.
        connection = conn;
        conn.connect();
        return new Response(conn);
    }

    @Override
    public boolean isCanceled(IOException e) {
        return canceled;
    }

    @Override
    public void cancel() {
        canceled = true;
        // Read once into a local, so the null check and disconnect see the same connection.
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    private static class Response implements HttpResponse2 {
        private final HttpURLConnection conn;

        Response(HttpURLConnection conn) {
            this.conn = conn;
        }

        @Override
        public int getStatusCode() {
            try {
                return conn.getResponseCode();
            } catch (IOException e) {
                // Reading the status can fail, for example after cancel disconnected the
                // connection; callers then see -1.
                return -1;
            }
        }

        @Override
        public String getContentType() {
            return conn.getContentType();
        }

        @Override
        public InputStream openStream() {
            try {
                // HttpURLConnection throws here for error statuses, so such a response yields a
                // null stream.
                return conn.getInputStream();
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void close() {
            conn.disconnect();
        }

        @Override
        public String getUrl() {
            return conn.getURL().toString();
        }

        @Override
        public String getContentLength() {
            // Raw header text; null when the server sent no such header.
            return conn.getHeaderField("Content-Length");
        }

        @Override
        public String getContentRange() {
            return conn.getHeaderField("Content-Range");
        }

        @Override
        public String getMessage() {
            try {
                return conn.getResponseMessage();
            } catch (IOException e) {
                return e.toString();
            }
        }

        @Override
        public String toString() {
            // getStatusCode may wait on the network while reading the response, so logging this
            // can block.
            return getStatusCode() + " " + getUrl();
        }
    }
}
