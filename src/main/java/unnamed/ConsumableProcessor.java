package unnamed;

/**
 * @param <Consumable> the consumable type
 * @param <ConsumeResult> the result type
 */
public interface ConsumableProcessor<Consumable extends ResultConsumer, ConsumeResult>
    extends ConsumableResolver<Void, ConsumeResult>
{
    /**
     * The consumable type must extend ResultConsumer, and the resolver's input type is fixed to
     * Void.
     */
    boolean isConsumed();

    Consumable getConsumable();
}
