/*
 * Declares a ConfigSource that holds a CookieSyncController and adds no members of its own.
 */
package unnamed

class ConfigBinder(private val config: CookieSyncController) : ConfigSource
