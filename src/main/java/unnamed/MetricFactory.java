/*
 * Builds counter and timer metric records. Each record is wrapped in an operation metric and
 * stamped with the current wall-clock time, split into seconds and nanoseconds.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.snap.corekit.metrics.models.CounterMetric;
import com.snap.corekit.metrics.models.OpMetric;
import com.snap.corekit.metrics.models.TimerMetric;
import com.snap.corekit.metrics.models.Timestamp;

import java.util.concurrent.TimeUnit;

public class MetricFactory {

    private static final long MILLIS_PER_SECOND = TimeUnit.SECONDS.toMillis(1);
    private static final int NANOS_PER_MILLI = (int) TimeUnit.MILLISECONDS.toNanos(1);

    /**
     * Splits epoch milliseconds into whole seconds and a remainder in nanoseconds. For example,
     * 1,234,567 ms gives 1234 seconds and 567 * 1,000,000 = 567,000,000 nanos. The remainder is
     * always under 1000, so the product fits in an int.
     */
    private static Timestamp currentTimestamp() {
        long millis = System.currentTimeMillis();
        return new Timestamp.Builder()
                .seconds(millis / MILLIS_PER_SECOND)
                .nanos((int)(millis % MILLIS_PER_SECOND) * NANOS_PER_MILLI)
                .build();
    }

    @NonNull
    public static OpMetric counterMetric(String name, long count) {
        return new OpMetric.Builder()
                .counter_metric(new CounterMetric.Builder()
                        .name(name)
                        .count(count)
                        .timestamp(currentTimestamp())
                        .build())
                .build();
    }

    @NonNull
    public static OpMetric timerMetric(String name, long latencyMills) {
        return new OpMetric.Builder()
                .timer_metric(new TimerMetric.Builder()
                        .name(name)
                        .latency_millis(latencyMills)
                        .timestamp(currentTimestamp())
                        .build())
                .build();
    }
}
