package unnamed

/**
 * Takes a result code with its RpcResult and tells the page's type (its command queue).
 */
interface CommandDispatcher {

    fun dispatch(code: Int, result: RpcResult)
    fun getCommandQueue(): BundleType
}
