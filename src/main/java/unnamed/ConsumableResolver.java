package unnamed;

import androidx.annotation.Nullable;

/**
 * Consumes something to produce a result.
 * @param <Consumable> the input
 * @param <ConsumeResult> the output
 */
public interface ConsumableResolver<Consumable, ConsumeResult> {

    /**
     * Consumes an input {@code Consumable} and returns {@code ConsumeResult}.
     * @return the result, may be null
     */
    @Nullable
    ConsumeResult consume(Consumable obj);
}
