package unnamed

import java.util.concurrent.CancellationException

class CoroutineCancelException(
    message: String,
    @JvmField val coroutine: tj2?
) : CancellationException(message) {
    /**
     * The single-argument form leaves coroutine null.
     */
    constructor(message: String) : this(message, null)
}
