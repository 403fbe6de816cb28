/*
 * Runs one detection pass at a time and hands results to registered listeners. dispatch guards
 * doExecute with the executing flag, logs and rethrows any failure, and afterwards commits an
 * UNKNOWN status on a state that did not finish. bind passes a status to each listener in the
 * order the listeners were registered.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base network detection strategy: ignores re-entrant runs and notifies registered listeners.
 */
public abstract class AbstractDetectionStrategy<ChildrenExecuteResult> extends ChainedProcessor
        implements ActionHandler {

    private boolean executing = false;
    /**
     * LinkedHashSet keeps registration order and rejects duplicates, so accept returns false for a
     * listener that was already added.
     */
    private Set<ResultListener> listeners;

    public AbstractDetectionStrategy() {
        listeners = new LinkedHashSet<>();
    }

    @Override
    public void bind(NetworkDetectionStatus networkStatus) {
        for (ResultListener l : this.listeners) {
            l.onResult(networkStatus);
        }
    }

    @Override
    public final Void dispatch(ItemFilter state) {
        // A nested call made while doExecute is running returns null at once and leaves the state
        // untouched.
        if (executing) {
            if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
                ModuleSuidKeys.keyFactory.info("[AbstractDetectionStrategy]execute, is already executing, ignored.");
            }
            return null;
        }
        executing = true;
        try {
            this.doExecute(state);
        } catch (Throwable e) {
            ModuleSuidKeys.keyFactory.error("[AbstractDetectionStrategy]execute, error: ", e);
            throw e;
        } finally {
            executing = false;
            if (state != null && !state.isFinished()) {
                // 停止后续的嗅探,直接出检测结果(unknown)
                state.getResult().setStatus(NetworkStatus.UNKNOWN).commit();
            }
        }
        return null;
    }

    protected abstract void doExecute(ItemFilter state);

    @Override
    public boolean accept(ResultListener l) {
        return this.listeners.add(l);
    }

}
