/*
 * Lets a subclass's doConsume succeed at most once per instance. consume runs it under the
 * instance lock and sets consumed only when doConsume returns without throwing. Later calls log a
 * warning when debug logging is on and return null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class OnceConsumer<Consumable extends ResultConsumer, ConsumeResult> implements ConsumableProcessor<Consumable, ConsumeResult> {
    protected boolean consumed = false;
    @NonNull
    protected Consumable consumable;

    public OnceConsumer(@NonNull Consumable consumable) {
        this.consumable = consumable;
    }

    /**
     * @return consume result.
     */
    protected abstract ConsumeResult doConsume(Void param);

    /**
     * @return consume result. NULL, if exception occur.
     */
    @Nullable
    @Override
    public final synchronized ConsumeResult consume(Void param) {
        if (consumed) {
            if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
                ModuleSuidKeys.keyFactory.warn("[AbstractConsumer]consume, is already consumed, ignore and return.");
            }
            return null;
        }

        ConsumeResult consumeResult = null;
        try {
            consumeResult = doConsume(param);
            // Not reached on a throw, so a failed attempt leaves the object consumable and the
            // next call tries again.
            consumed = true;

        } catch (Throwable e) {
            ModuleSuidKeys.keyFactory.error("[AbstractConsumer]consume, error: ", e);
        }
        return consumeResult;
    }

    @Override
    public boolean isConsumed() {
        return consumed;
    }

    @Override
    @NonNull
    public Consumable getConsumable() {
        return consumable;
    }
}
