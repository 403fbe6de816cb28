/*
 * Adapts a chained executable to a typed consumer: execute and process both cast their argument
 * and pass it to proceedWithConsumer, which runs the superclass process and turns any thrown error
 * into a logged FALSE.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbstractTinyStrategy<ConsumerType extends ConsumableResolver, ChildExecuteResult> extends ChainedExecutable {
    @Nullable
    public Boolean proceedWithConsumer(ConsumerType consumer) {
        try {
            // A non-Boolean result from the superclass fails this cast and ends in the catch
            // below, giving FALSE.
            return (Boolean) super.process(consumer);
        } catch (Throwable error) {
            ModuleSuidKeys.keyFactory.error("[AbstractTinyStrategy]proceed, error: ", error);
            return Boolean.FALSE;
        }
    }

    public AbstractTinyStrategy(@NonNull ChainedExecutor parentExecutor) {
        super(parentExecutor);
    }

    @Override
    @Nullable
    public Object execute(Object obj) {
        return proceedWithConsumer((ConsumerType) (ConsumableResolver) obj);
    }

    @Override
    @Nullable
    public Object process(ConsumableResolver consumable) {
        return proceedWithConsumer((ConsumerType) consumable);
    }
}
