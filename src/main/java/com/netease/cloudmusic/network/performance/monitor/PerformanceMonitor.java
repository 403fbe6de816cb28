/*
 * Listens to one OkHttp call and notes its start, the IP it connects to, when response headers
 * arrive and how many body bytes were read. At callEnd or callFailed, it turns these into a score
 * recorded for that host and IP. A subclass can change how the score is made by overriding
 * calculateScore.
 */
package com.netease.cloudmusic.network.performance.monitor;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.network.performance.CallPerformanceRecorder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.Response;

/** Times one call and, at its end, records a score for the IP it used in the recorder. */
public class PerformanceMonitor extends EventListener {
    protected final long callId;
    protected final CallPerformanceRecorder recorder;
    protected final CallStats callStats = new CallStats();

    public PerformanceMonitor(long callId, CallPerformanceRecorder recorder) {
        this.callId = callId;
        this.recorder = recorder;
    }

    public static class CallStats {
        long startTime;
        long responseStartTime;
        long receivedBytes;
        String host;
        String ip;

        public long getResponseStartTime() { return responseStartTime; }

        public long getReceivedBytes() { return receivedBytes; }
    }

    @Override
    public void callStart(Call call) {
        callStats.startTime = System.currentTimeMillis();
        callStats.host = call.request().url().host();
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        // An unresolved address has no InetAddress, so ip keeps its earlier value; when there are
        // several connection attempts, the last one counts.
        if (address.getAddress() != null) callStats.ip = address.getAddress().getHostAddress();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        callStats.responseStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        callStats.receivedBytes = byteCount;
    }

    @Override
    public void callEnd(Call call) {
        finish(call, null);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        finish(call, ioe);
    }

    private void finish(Call call, @Nullable IOException e) {
        long duration = System.currentTimeMillis() - callStats.startTime;
        // When no connectStart came, as when OkHttp reuses a pooled connection, ip is null and
        // record drops the score.
        if (recorder != null) recorder.record(callStats.host, callStats.ip, computeScore(call, e, duration));
    }

    /** A failed call scores -2; else the score of its first-byte latency and body size. */
    protected float computeScore(Call call, @Nullable IOException e, long duration) {
        // Successes score 0 or more, so a failed IP's -2 ranks below IPs that were never scored.
        if (e != null) return -2f;
        // Latency runs to the response headers, or over the whole call if none arrived: a start at
        // 1000, headers at 1200 and 50000 bytes give 250 bytes per millisecond.
        long latency = callStats.responseStartTime > 0 ? callStats.responseStartTime - callStats.startTime : duration;
        return calculateScore(call, latency, callStats.receivedBytes);
    }

    protected float calculateScore(Call call, long firstLatency, long bodyByteCount) {
        return computeThroughputScore(call, firstLatency, bodyByteCount);
    }

    /** Bytes per millisecond. */
    protected float computeThroughputScore(Call call, long duration, long bytes) {
        return duration <= 0 ? 0f : (float) bytes / duration;
    }
}
