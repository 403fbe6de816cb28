/*
 * One-shot consumer that registers itself as a filter on its DetectionConsumable. When consumed,
 * it binds a NetworkDetectionStatus, built from the consumable's detection type and path, to the
 * detection-strategy module's state holder.
 */
package unnamed;

import androidx.annotation.NonNull;

public class MessageDispatchTask extends OnceConsumer<DetectionConsumable, Boolean> implements ItemFilter {

    public MessageDispatchTask(@NonNull DetectionConsumable consumable) {
        super(consumable);
        consumable.addFilter(this);
    }

    @Override
    protected Boolean doConsume(Void aVoid) {

        ItemStateSource source = TritonHelper.getServiceKeeper().getItemStateSource(SuidKeys.Modules.MODULE_DETECTION_STRATEGY);

        if (source != null) {
            ActionHandler stateHolder = source.getStateHolder();
            if (stateHolder != null) {
                stateHolder.bind(new NetworkDetectionStatus(consumable.getDetectionType(), consumable.getDetectionPath()));
            }
        }
        // Returns true even when no source or state holder was found and nothing was bound.
        return true;
    }

}
