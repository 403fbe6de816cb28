/*
 * A CancellationException that can also carry the Job it concerns; the one-argument constructor
 * leaves that Job null.
 */
package unnamed

import java.util.concurrent.CancellationException

class CoroutineCancelException(
    message: String,
    @JvmField val coroutine: kotlinx.coroutines.Job?
) : CancellationException(message) {
    constructor(message: String) : this(message, null)
}
