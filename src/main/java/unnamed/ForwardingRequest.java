/*
 * An abstract chained executor that only stores the next link handed to setNext, accepting null,
 * and leaves reset empty.
 */
package unnamed;

import androidx.annotation.Nullable;

public abstract class ForwardingRequest<ConsumerType extends ConsumableResolver, ExecuteResult> implements ChainedExecutor {

    @Nullable
    private ChainedExecutor<?, ?> delegate;

    @Override
    public void setNext(@Nullable ChainedExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void reset() {
    }
}
