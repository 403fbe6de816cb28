/*
 * Builds the reachability "changed" event message carrying the given params string.
 */
package unnamed

class ReachabilityRpcFactory {

    companion object {

        fun buildRequest(params: String): NativeRpcMessage {
            return NativeRpcMessage.createEventNoObject("reachability", "changed", params)
        }

    }

}
