package unnamed;

/**
 * Instances of this class are TimingSchedules which if timer is stopped, will ignore all
 * ticks until it is restarted. Otherwise delay ticks and immediate ticks are processed respectively.
 */
public abstract class BaseTimingSchedule implements TickScheduler {

    protected WorkerTask target;
    protected boolean running = false;

    @Override
    public final void tick(long delay) {
        // Ticks that arrive while stopped are dropped, not queued. The warning is written only
        // when the logger is enabled.
        if (!running) {
            if (ExtensionLogger.isEnabled()) ExtensionLogger.warn("TimingSchedule["
                    + getClass().getSimpleName() + "] is not running. Ignored.");
            return;
        }

        // A delay of zero or less counts as an immediate tick.
        if (delay > 0L) {
            onDelayedTick(delay);
        }
        else {
            onImmediateTick();
        }
    }

    @Override
    public void setTarget(WorkerTask task) {
        target = task;
    }

    protected abstract void onDelayedTick(long delay);

    protected abstract void onImmediateTick();
}
