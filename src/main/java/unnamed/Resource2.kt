/*
 * Wraps a data load result as a status, optional data and an error, plus a code, a message and a
 * caller param. The companion factories build each status: success and successWithCode set the
 * code, error sets the code and msg, loading sets only param, and noMore and empty carry nothing.
 */
package unnamed

open class Resource2<T>(open val status: DataEventType, open val data: T?, open val error: Throwable?) {

    companion object {
        fun <T> success(data: T?, param: Any?): Resource2<T> {
            // A plain success always reports code 200.
            return successWithCode(data, 200, param)
        }

        fun <T> successWithCode(data: T?, code: Int, param:Any?): Resource2<T> {
            val resource = Resource2(DataEventType.SUCCESS, data, null)
            resource.code = code
            resource.param = param
            return resource
        }

        fun <T> error(error: Throwable?, data: T?, code: Int, msg: String?, param: Any?): Resource2<T> {
            val resource = Resource2(DataEventType.ERROR, data, error)
            resource.code = code
            resource.msg = msg
            resource.param = param
            return resource
        }

        fun <T> loading(data: T?, param: Any?): Resource2<T> {
            val resource = Resource2(DataEventType.LOADING, data, null)
            resource.param = param
            return resource
        }

        fun <T> loadingNoParam(data: T?): Resource2<T> {
            return loading<T>(data, null)
        }

        /**
         * These leave data, error and param null and the code at 0.
         */
        fun <T> noMore(): Resource2<T> {
            return Resource2(DataEventType.NOMORE, null, null)
        }

        fun <T> empty(): Resource2<T> {
            return Resource2(DataEventType.EMPTY, null, null)
        }
    }

    /**
     * The code stays 0 unless a factory or a caller sets it, and this includes every loading
     * result.
     */
    open var code:Int = 0

    open var msg: String? = null

    var param:Any? = null

    val isSuccess: Boolean
        get() = status == DataEventType.SUCCESS

    val isError: Boolean
        get() = status == DataEventType.ERROR

    val isLoading:Boolean
        get() = status == DataEventType.LOADING

}
