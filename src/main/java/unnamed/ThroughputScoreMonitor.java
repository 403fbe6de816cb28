/*
 * Scores network calls by throughput when a call breaks after its response started, otherwise
 * deferring to the base monitor.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.network.performance.CallPerformanceRecorder;
import com.netease.cloudmusic.network.performance.monitor.PerformanceMonitor;

import java.io.IOException;
import java.net.SocketException;

import okhttp3.Call;

public class ThroughputScoreMonitor extends PerformanceMonitor {

    @Override
    protected float computeScore(Call call, @Nullable IOException e, long duration) {
        // A SocketException whose message contains "closed" after response start is scored from
        // the bytes already received.
        if (callStats.getResponseStartTime() > 0 && e instanceof SocketException && e.getMessage() != null
                && e.getMessage().contains("closed")) {
            return computeThroughputScore(call, duration, callStats.getReceivedBytes());
        }
        return super.computeScore(call, e, duration);
    }

    @Override
    protected float computeThroughputScore(Call call, long duration, long bytes) {
        // v is compared with 6000/900 ≈ 6.67: below it the score is -6.67/v, floored at -2 (v=5
        // gives -1.33); otherwise v/6.67, capped at 2 (v=10 gives 1.5); v of zero gives -2.
        float v = (float) bytes / (duration + 0f);
        if (v == 0f) {
            return -2f;
        } else if (v < 6000f / 900) {
            return Math.max(-2f, -(6000 / 900f) / v);
        }
        return Math.min(2f, v / (6000 / 900f));
    }

    public ThroughputScoreMonitor(long threshold, CallPerformanceRecorder recorder) {
        super(threshold, recorder);
    }
}
