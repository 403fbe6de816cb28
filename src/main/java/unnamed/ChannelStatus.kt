/*
 * Named status markers. Each is a BracketedSymbol wrapping its own name, shared as one instance
 * per status.
 */
package unnamed

class ChannelStatus {
    companion object {
        @JvmField
        val EMPTY: BracketedSymbol = BracketedSymbol("EMPTY")

        @JvmField
        val OFFER_SUCCESS: BracketedSymbol = BracketedSymbol("OFFER_SUCCESS")

        @JvmField
        val OFFER_FAILED: BracketedSymbol =
            BracketedSymbol("OFFER_FAILED")

        @JvmField
        val POLL_FAILED: BracketedSymbol =
            BracketedSymbol("POLL_FAILED")

        @JvmField
        val ENQUEUE_FAILED: BracketedSymbol =
            BracketedSymbol("ENQUEUE_FAILED")

        @JvmField
        val ON_CLOSE_HANDLER_INVOKED: BracketedSymbol =
            BracketedSymbol("ON_CLOSE_HANDLER_INVOKED")
    }
}
