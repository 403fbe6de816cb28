/*
 * Runs a child executor first and builds its own result from the child's: process passes the input
 * to the child's execute, then hands the input and the child's result to the subclass's combine.
 * The constructor rejects a null child and registers this object with it through setNext, which in
 * this class stores the caller as parent. reset is forwarded to the child.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ChainedExecutable<ConsumerType extends ConsumableResolver, ExecuteResult, ChildExecuteResult> implements ChainedExecutor {

    @Nullable
    protected ChainedExecutor<?, ?> parent;
    @NonNull
    protected ChainedExecutor<ConsumerType, ChildExecuteResult> next;

    public ChainedExecutable(@NonNull ChainedExecutor<ConsumerType, ChildExecuteResult> next) {
        if (next == null) {
            throw new IllegalArgumentException("Next executable is null.");
        }
        this.next = next;
        next.setNext(this);
    }

    @Nullable
    @Override
    public Object execute(Object obj) {
        return process((ConsumerType) obj);
    }

    @Override
    public void setNext(@Nullable ChainedExecutor next) {
        this.parent = next;
    }

    @Nullable
    public ExecuteResult process(ConsumerType consumable) {
        return combine(consumable, next.execute(consumable));
    }

    protected abstract ExecuteResult combine(ConsumerType consumable, @Nullable ChildExecuteResult childResult);

    @Override
    public void reset() {
        next.reset();
    }
}
