/*
 * Judges a PingResult for an ItemFilter. It records a "Ping" path node with the response title, or
 * null, on the detection. It accepts only a non-null response that is not PingResult.INSTANCE and
 * whose footer ratio lies between 0 and 0.3 inclusive. On acceptance it marks the detection NORMAL
 * and commits it.
 */
package unnamed;

import androidx.annotation.Nullable;

public class PingEvaluator extends AbstractTinyStrategy<ItemFilter, PingResult> {

    public PingEvaluator(ChainedExecutor<ItemFilter, PingResult> tail) {
        super(tail);
    }

    @Override
    protected Boolean evaluatePing(ItemFilter request, @Nullable PingResult response) {
        ConsumableDetection detection = request.getDetection();
        detection.appendPathNode("Ping", response == null ? null : response.getTitle());

        boolean result = true;
        if (response == null || PingResult.INSTANCE == response) {
            result = false;
        } else {
            SizeConfig footer = response.getFooter();
            if (footer == null) {
                result = false;
            } else {
                //0~0.3   可用
                float factor = footer.getRatio();
                // For example, a ratio of 0.3 passes, while 0.31 or -0.1 fails and leaves the
                // detection uncommitted.
                result = factor >= 0f && factor <= 0.3f;
            }
        }

        if (result) {
            detection.setDetectionType(DetectionType.NORMAL).commit();
        }
        return result;
    }
}
