/*
 * Sorts a measured traffic speed into a network status on the shared detection record.
 */
package unnamed;

import androidx.annotation.Nullable;

public class TrafficSpeedEvaluator extends AbstractTinyStrategy<ItemFilter, Float> {
    @Override
    protected Boolean evaluate(ItemFilter ItemFilter, @Nullable Float speed) {
        // The speed is recorded as a path node before the null check, so a missing value still
        // appears in the path.
        DetectionConsumable dc = ItemFilter.getDetection();
        dc.appendPathNode("TrafficStatsSpeed", speed);

        if (speed == null) {
            return false;
        }
        TaggedLogger l = ModuleSuidKeys.keyFactory;
        if (l.isDebugEnabled()) {
            l.info("speed: " + speed);
        }
        // Thresholds are 4096, 2048 and 512. A speed of 3000 gives NORMAL_GOOD, 600 gives NORMAL,
        // and 400 returns false with no type set and no consume call.
        if (speed >= 1024 * 4) {
            dc.setDetectionType(NetworkStatus.NORMAL_EXCELLENT).consume();
            return true;
        } else if (speed >= 1024 * 2) {
            dc.setDetectionType(NetworkStatus.NORMAL_GOOD).consume();
            return true;
        } else if (speed >= 512) {
            dc.setDetectionType(NetworkStatus.NORMAL).consume();
            return true;
        } else {
            return false;
        }
    }

    public TrafficSpeedEvaluator(ChainedExecutor<ItemFilter, Float> chain) {
        super(chain);
    }
}
