package unnamed;

import androidx.annotation.Nullable;

/**
 * An executor that turns an input into a result and can be chained with a next executor.
 *
 * @param <ExecuteInput> The value to be handled by this executor
 * @param <ExecuteResult> The value produced by this executor
 */
public interface ChainedExecutor<ExecuteInput, ExecuteResult> {


    /**
     * Resets the executor.
     */
    void reset();

    /**
     * Configure the next executor in an execution chain.
     *
     * @param executor Next executor, or null.
     */
    void setNext(@Nullable ChainedExecutor<?, ?> executor);

    /**
     * Execute the implementation, get the result
     *
     * @return result produced by the executor
     */
    @Nullable
    ExecuteResult execute(ExecuteInput val);
}
