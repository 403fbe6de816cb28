package unnamed

import android.os.Handler

/**
 * A task waiting for the executor's next batch, with the handler it is to run on (null runs it in
 * the background).
 */
class DeferredEntry(val command: RunnableTask, val handler: Handler?)
