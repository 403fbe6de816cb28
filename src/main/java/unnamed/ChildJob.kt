/*
 * Disposable handle exposing a parent Job and a cancelWithCause call returning a Boolean.
 */
package unnamed

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

public interface ChildJob : DisposableHandle {
    public fun cancelWithCause(cause: Throwable): Boolean

    /**
     * Returns *parent* job.
     */
    public val parent: Job?
}
