/*
 * Base for analyzers that suspend on a worker thread and share a string buffer.
 */
package unnamed

import androidx.annotation.WorkerThread

abstract class AbstractAnalyzer {

    protected val buffer: StringBuffer = StringBuffer()

    @WorkerThread
    abstract suspend fun analyze(analyse: NetworkDiagnosis?): String?

}
