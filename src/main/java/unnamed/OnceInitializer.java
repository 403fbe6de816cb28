/*
 * Runs a subclass's doInit at most once per instance. The volatile done flag lets later calls skip
 * the lock, while the initialized flag, checked under the lock, admits one caller and makes
 * concurrent callers wait. A doInit that throws is logged and never retried. When InitLogger is
 * enabled, the run time is logged under the name.
 */
package unnamed;

import android.os.SystemClock;

public abstract class OnceInitializer {
    private boolean initialized = false;
    private volatile boolean done = false;
    private final String name;

    public OnceInitializer(String name) {
        this.name = name;
    }

    private void initOnce() {
        if (!done) {
            synchronized (this) {
                if (!initialized) {
                    initialized = true;
                    boolean calculate = InitLogger.isEnabled();
                    long start = calculate ? SystemClock.uptimeMillis() : 0;
                    try {
                        doInit();
                    } catch (Throwable tr) {
                        InitLogger.logError(tr);
                    }
                    done = true;
                    if (calculate) {
                        InitLogger.log("%s init cost %s ms", name, SystemClock.uptimeMillis() - start);
                    }
                }
            }
        }
    }

    protected abstract void doInit();

    public void init() {
        initOnce();
    }
}
