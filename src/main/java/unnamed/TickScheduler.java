package unnamed;

/**
 * A timing schedule that runs one target task: start begins its timing, and tick asks for a run
 * after the given delay (0 or less: at once).
 */
public interface TickScheduler {
    void tick(long delay);

    void setTarget(WorkerTask task);

    void start();
}
