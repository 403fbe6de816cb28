/*
 * Supplies a VChatComponents instance on each get call.
 */
package unnamed

interface ValueProvider9 {
    fun get(): VChatComponents
}
