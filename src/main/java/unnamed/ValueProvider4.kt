/*
 * Supplies a TeamPluginHolder each time get is called.
 */
package unnamed

interface ValueProvider4 {
    fun get(): TeamPluginHolder
}
