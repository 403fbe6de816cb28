/*
 * Scores a finished call from its first-response latency in milliseconds, and scales the score
 * down when the body arrived slowly.
 */
package unnamed;

import com.netease.cloudmusic.network.performance.CallPerformanceRecorder;
import com.netease.cloudmusic.network.performance.monitor.PerformanceMonitor;

import okhttp3.Call;

public class ScoreMonitor extends PerformanceMonitor {
    public ScoreMonitor(long aroundWeakThreshold, CallPerformanceRecorder recorder) {
        super(aroundWeakThreshold, recorder);
    }

    @Override
    protected float calculateScore(Call call, long firstLatency, long bodyByteCount) {
        if (firstLatency == 0) {
            return 0;
        }
        long base;
        // A latency up to 2250 gives a positive score, for example 250 ms gives (2250-250)/1000 =
        // 2.0. A latency from 2250 to 4500 gives 0, and a larger one goes negative, so 5000 gives
        // -0.5.
        if (firstLatency > 2250) {
            base = Math.min(4500, firstLatency);
        } else {
            base = 2250;
        }
        float score = (base - firstLatency) / 1000f;
        if (bodyByteCount > 0 && score > 0) {
            // The average is in bytes per millisecond, and only a positive score is scaled. For
            // example, 500 bytes in 250 ms gives 2, so 2.0 becomes 2.0*2/6.6666665 = 0.6.
            float avg = bodyByteCount / (0.0f + firstLatency);
            float th = 6.6666665f;
            if (avg < th) {
                score = score * (avg / th);
            }
        }
        return score;
    }
}
