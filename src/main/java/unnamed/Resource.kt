/*
 * Resource2 result that also carries the request parameter along with status, data, error, code
 * and message. The companion factories build success, error and loading instances, and the
 * overridden properties return the constructor values.
 */
package unnamed

open class Resource<P, R>(
    private val status2: ResourceStatus,
    val param2: P,
    private val data2: R? = null,
    private val error2: Throwable? = null,
    override var code: Int = 0,
    override var msg: String? = null
) :
    Resource2<R>(status2,data2,error2){
    companion object {
        fun <P, R> success(param: P, data: R): Resource<P, R> {
            return Resource(ResourceStatus.SUCCESS, param, data)
        }

        /**
         * code and msg default to 0 and null; leaving error null makes the result count as fatal.
         */
        fun <P, R> error(param: P, data: R? = null, error: Throwable? = null,code:Int=0,msg:String?=null): Resource<P, R> {
            return Resource(ResourceStatus.ERROR, param, data,error,code,msg)
        }

        fun <P, R> loading(param: P): Resource<P, R> {
            return Resource(ResourceStatus.LOADING, param)
        }
    }

    override val status : ResourceStatus
        get() = status2

    override val data: R?
        get() = data2

    override val error: Throwable?
        get() = error2

    /**
     * An error the server answered with (no I/O exception behind it), which a retry would not mend.
     */
    fun isFatal(): Boolean = isError && error2 == null


}
