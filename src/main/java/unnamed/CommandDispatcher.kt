package unnamed

/**
 * Takes a result code with its RpcResult and exposes a CommandQueue.
 */
interface CommandDispatcher {

    fun dispatch(code: Int, result: RpcResult)
    val commandQueue: CommandQueue
}
