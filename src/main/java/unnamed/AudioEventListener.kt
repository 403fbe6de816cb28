/*
 * Callbacks for a path-keyed transfer lifecycle: start, transfer state, progress, cancellation,
 * error and finish.
 */
package unnamed

interface AudioEventListener {
    fun onStart(path: String)
    fun onTransfer(path: String,id: String,state: RequestState,detail: String)
    fun onCancel(path: String)
    fun onError(path: String)
    fun onProgress(path: String, progress: Int, totalBytes: Int)
    fun onFinish(path: String)
}
