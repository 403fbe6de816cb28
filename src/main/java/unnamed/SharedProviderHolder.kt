/*
 * Process-wide mutable holder for one TextLogger, which stays null until something assigns it.
 */
package unnamed

object SharedProviderHolder {
    var provider: TextLogger? = null
}
