/*
 * Estimates download speed in kilobits per second from received byte counters, comparing each
 * reading with the one stored by the previous measureSpeed call.
 */
package unnamed;

import android.net.TrafficStats;

public class TrafficSpeedIndicator<ConsumerType extends ConsumableResolver>
        extends ForwardingRequest<ConsumerType, Float> {
    private long lastRxBytes = 0;
    private long lastTimeMillis = 0L;

    /**
     * Returns 0 when the per-app counter reports UNSUPPORTED or the query throws; otherwise it
     * returns the device-wide received byte total.
     */
    private long getTotalRxBytes() {
        try {
            return TrafficStats.getUidRxBytes(TritonHelper.getContext().getApplicationInfo().uid)
                    == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes());
        } catch (Throwable t) {
            ModuleSuidKeys.keyFactory.error("[TrafficStatsSpeedIndicator]getTotalRxBytes, error: ", t);
            return 0;
        }
    }

    @Override
    public Float measureSpeed(ConsumerType resolver) {
        TaggedLogger logger = ModuleSuidKeys.keyFactory;
        if (logger.isDebugEnabled()) {
            logger.info("[TrafficStatsSpeedIndicator]execute...");
        }

        long rxBytes = getTotalRxBytes();
        long nowTimeMillis = System.currentTimeMillis();
        long tmpBS = (rxBytes - lastRxBytes) * 8;

        if (logger.isDebugEnabled()) {
            logger.info("totalBit: " + tmpBS);
        }

        // Bits divided by 1024 give kilobits, which are then divided by elapsed seconds. For
        // example, 256000 bytes in 2000 ms is 2048000 bits, or 2000 kilobits, and over 2 s that
        // gives 1000.
        float kbps = (tmpBS / 1024f) / ((nowTimeMillis - lastTimeMillis) / 1000f);
        // Storing this reading makes the next call measure only the interval that starts now.
        lastTimeMillis = nowTimeMillis;
        lastRxBytes = rxBytes;

        return kbps;
    }

}
