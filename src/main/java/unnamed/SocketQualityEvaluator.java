/*
 * Classifies a socket measurement into a network status, records the value as a path node on the
 * filter's detection consumable, and consumes the result. Each branch returns TRUE.
 */
package unnamed;

import androidx.annotation.Nullable;

public class SocketQualityEvaluator extends AbstractTinyStrategy<ItemFilter, Integer> {

    public SocketQualityEvaluator(ChainedExecutor<ItemFilter, Integer> executor) {
        super(executor);
    }

    @Override
    protected Boolean evaluate(ItemFilter itemFilter, @Nullable Integer integer) {

        final DetectionConsumable consumable = itemFilter.getDetectionConsumable();
        // A null measurement is recorded as -1, the same value that marks no result below.
        consumable.appendPathNode("Socket", integer == null ? -1 : integer);

        // Null or -1 gives POOR_NONE; for example, 500 is at most 800, so it gives NORMAL, and 801
        // gives POOR.
        if (integer == null || -1 == integer) {
            consumable.setDetectionType(NetworkStatus.POOR_NONE).consume();
            return Boolean.TRUE;
        }

        if (integer <= 800) {
            consumable.setDetectionType(NetworkStatus.NORMAL).consume();
            return Boolean.TRUE;
        }

        consumable.setDetectionType(NetworkStatus.POOR).consume();
        return Boolean.TRUE;
    }

}
