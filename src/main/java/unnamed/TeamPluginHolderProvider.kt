package unnamed

/**
 * Builds the team chat plugins into one TeamPluginHolder.
 */
interface TeamPluginHolderProvider {
    fun get(): TeamPluginHolder
}
