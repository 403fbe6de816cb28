/*
 * Receives a get error, an upload outcome with code and duration, and a CDN get outcome.
 */
package unnamed

interface MonitorCallback {
    fun monitorGetError(e: Throwable)

    fun monitorUpload(success: Boolean, code: Int, duration: Long, e: Throwable? = null)

    fun monitorGetCdn(success: Boolean, code: Int, e: Throwable? = null)
}
