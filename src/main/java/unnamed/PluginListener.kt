package unnamed

/**
 * Told each time a plugin holder starts (true) or stops (false).
 */
fun interface PluginListener {
    fun onPluginChanged(isPlugin: Boolean)
}
