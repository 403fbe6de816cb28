/*
 * Receives a download's finished file, its progress updates, or an error status with its cause.
 */
package unnamed

import java.io.File

interface DownloadCallback {
    fun onComplete(file: File, paramHolder: ParamHolder?)

    fun onProgress(progress: Float, total: Float)

    fun onError(status: Int, throwable: Throwable?)
}
