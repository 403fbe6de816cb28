/*
 * Strategy step that records the incoming result on the item's detection path under the label
 * Connectivity, and only when that result is false marks the detection as POOR_NONE, finishes it
 * and returns true; null or true yields false.
 */
package unnamed;

import androidx.annotation.Nullable;

public class ConnectivityHandler extends AbstractTinyStrategy<ItemFilter, Boolean> {
    public ConnectivityHandler(ChainedExecutor<ItemFilter, Boolean> chainedExecutor) {
        super(chainedExecutor);
    }

    @Override
    protected Boolean process(ItemFilter itemFilter, @Nullable Boolean consumeResult) {
        DetectionConsumable detection = itemFilter.getDetection();
        detection.appendPathNode("Connectivity", consumeResult);
        if (consumeResult == null || consumeResult) {
            return false;
        }
        detection.setDetectionType(NetworkStatus.POOR_NONE).finish();
        return true;
    }
}
