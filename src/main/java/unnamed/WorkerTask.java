/*
 * Single-method task; @WorkerThread marks run() for background threads.
 */
package unnamed;

import androidx.annotation.WorkerThread;

public interface WorkerTask {
    @WorkerThread
    void run();
}
