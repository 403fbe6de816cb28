/*
 * Base of the loading modes; it carries a cache key and a timeout in milliseconds.
 */
package retrofit2

sealed class LoadInfo(internal var id: String = "", val timeout: Long)
