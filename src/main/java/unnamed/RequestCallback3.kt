/*
 * Callback contract for a request's result, with plain, formatted and error logging at a given
 * level.
 */
package unnamed

interface RequestCallback3<R> {
    fun success(result: R)
    fun log(level: Int, message: String)
    fun logFormatted(level: Int, message: String, data: Any?, throwable: Throwable?)
    fun logError(level: Int, message: String, throwable: Throwable?)

}
