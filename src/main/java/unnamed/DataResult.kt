package unnamed

/**
 * The outcome of a remote call for a data source: success with its data, or an error with its
 * message and cause. code is the server's code.
 */
class DataResult<T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val throwable: Throwable?,
    var code: Int,
) {
    enum class Status {
        SUCCESS,
        ERROR
    }

    fun isSuccess(): Boolean = status == Status.SUCCESS

    fun hasData(): Boolean = isSuccess() && data != null

    override fun toString(): String = "DataResult(status=$status, code=$code, message=$message, data=$data, throwable=$throwable)"

    companion object {
        fun <T> success(data: T?, message: String? = null, code: Int = 200): DataResult<T> =
            DataResult(Status.SUCCESS, data, message, null, code)

        fun <T> error(message: String?, data: T?, throwable: Throwable? = null, code: Int = -1): DataResult<T> =
            DataResult(Status.ERROR, data, message, throwable, code)
    }
}
