package unnamed;

/**
 * A network detection strategy: started once, run for one detection at a time, and reporting each
 * result to the listeners it accepted.
 */
public interface ActionHandler extends ChainedExecutor {

    void start();

    Void dispatch(ItemFilter state);

    void bind(NetworkDetectionStatus networkStatus);

    boolean accept(ResultListener listener);
}
