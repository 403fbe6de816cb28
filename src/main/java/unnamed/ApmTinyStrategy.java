/*
 * Turns APM request statistics into a network status verdict for a detection chain. It first
 * appends the statistics as JSON to the request's consumable under "APMRequest", logs them when
 * debug logging is on, and then applies thresholds in order: request count, the last captured
 * request, and the failure rate. A status is committed on the consumable, and true returned, only
 * for a failure rate of at least 0.5 or exactly zero. Every other case returns false with nothing
 * committed.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.triton.modules.detection.indicator.apm.ApmRequestIndicatorResult;

public class ApmTinyStrategy extends AbstractTinyStrategy<ApmRequest, ApmRequestIndicatorResult> {

    public ApmTinyStrategy(@NonNull ChainedExecutor<ApmRequest, ApmRequestIndicatorResult> next) {
        super(next);
    }

    @Override
    protected Boolean checkApmResult(ApmRequest apmRequest, @Nullable ApmRequestIndicatorResult apmRequestIndicatorResult) {
        final DetectionConsumable status = apmRequest.getConsumable();
        status.appendPathNode("APMRequest", apmRequestIndicatorResult == null ? null : apmRequestIndicatorResult.toJson());

        final TritonLogger keyFactory = TritonLog.logger;
        if (keyFactory.isDebugEnabled()) {
            if (apmRequestIndicatorResult == null) {
                keyFactory.info("[APMRequestTinyStrategy]proceed, apmResult is null.");
            } else {
                keyFactory.info("apmResult: " + apmRequestIndicatorResult);
            }
        }

        // A null result or fewer than 5 requests is too little data for a verdict, so no status is
        // set.
        if (apmRequestIndicatorResult == null || apmRequestIndicatorResult.getRequestCount() < 5) {
            return false;
        }

        CapturedItem lastInjectRequest = apmRequestIndicatorResult.lastRequest();

        if (lastInjectRequest == null) {
            return false;
        }

        // The last captured request must be valid and carry a value of at least 100; otherwise
        // nothing is committed.
        if (!lastInjectRequest.isValid() || lastInjectRequest.getValue() < 100) {
            return false;
        }

        float tempFailRate = apmRequestIndicatorResult.failRate();
        // Example: 3 failures out of 6 requests gives 0.5, which is marked POOR.
        if (tempFailRate >= 0.5f) {
            status.setDetectionType(NetworkStatus.POOR).commit();
            return true;
        }
        // Only an exact zero failure rate grades by round-trip time; a rate such as 0.2 falls
        // through to false with no status committed.
        if (tempFailRate == 0.0f) {
            applyFpsLevel(apmRequest, apmRequestIndicatorResult);
            return true;
        }

        return false;
    }

    /**
     * Sets the network level from the average round-trip time.
     */
    private void applyFpsLevel(ApmRequest apmRequest, @NonNull ApmRequestIndicatorResult apmRequestIndicatorResult) {
        final float avgRtt = apmRequestIndicatorResult.averageRtt();

        // Example: an average of 150 gives NORMAL_EXCELLENT, 350 gives NORMAL_GOOD, and 800 or
        // 2000 give NORMAL, as does a non-positive average.
        if (avgRtt <= 0) {
            apmRequest.getConsumable().setDetectionType(NetworkStatus.NORMAL).commit();
        } else if (avgRtt <= 200) {
            apmRequest.getConsumable().setDetectionType(NetworkStatus.NORMAL_EXCELLENT).commit();
        } else if (avgRtt <= 500) {
            apmRequest.getConsumable().setDetectionType(NetworkStatus.NORMAL_GOOD).commit();
        } else if (avgRtt <= 1000) {
            apmRequest.getConsumable().setDetectionType(NetworkStatus.NORMAL).commit();
        } else {
            apmRequest.getConsumable().setDetectionType(NetworkStatus.NORMAL).commit();
        }
    }

}
