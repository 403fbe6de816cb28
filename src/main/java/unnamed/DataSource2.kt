/*
 * Wraps a loaded value with its load status, optional message and error, plus mutable origin,
 * progress and result code fields. Callers usually build instances through the Factory helpers,
 * which log each result and set the code.
 */
package unnamed

import android.util.Log

class DataSource2<T>(
    val status: DataSource2.Status,
    val data: T? = null,
    val message: String? = null,
    val error: Throwable? = null,
) {

    constructor(
        status: Status,
        data: T? = null,
        message: String? = null,
        error: Throwable? = null,
        progress: Any
    ) : this(status, data, message, error) {
        this.progress = progress
    }

    var origin = Origin.SERVER

    var progress: Any? = null

    var code: Int? = null

    /**
     * True only for SUCCESS with non-null data; a SUCCESS carrying null counts as having no data.
     */
    fun hasData(): Boolean {
        return status == Status.SUCCESS && data != null
    }

    /**
     * Equality and hashCode compare only status, data, message and error. Origin, progress and
     * code are ignored, so two results that differ only in code are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataSource2<*>) return false
        if (status != other.status) return false
        if (data != other.data) return false
        if (message != other.message) return false
        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DataSource(status=$status, data=$data, message=$message, error=$error)"
    }

    enum class Status { SUCCESS, PROGRESS, ERROR, LOADING }

    enum class Origin { CACHE, SERVER }

    companion object Factory {
        fun <T> error(message: String?, data: T? = null, error: Throwable?, code: Int = 0): DataSource2<T> {
            Log.d( "DataSource", "message: $message,  error: $error, code : $code")
            error?.printStackTrace()
            val dataSource = DataSource2(Status.ERROR, data, message, error)
            dataSource.code = code
            return dataSource
        }

        /**
         * A null code leaves the code field null rather than zero, unlike error(), which defaults
         * it to 0.
         */
        fun <T> success(data: T?, message: String?, code: Int?): DataSource2<T> {
            Log.d("DataSource", "success")
            val dataSource = DataSource2(Status.SUCCESS, data, message)
            if (null != code) dataSource.code = code
            return dataSource
        }
    }

}
