/*
 * Uses the earliest-added rule whose sort order matches the channel. With no match, ids pass
 * through unchanged; otherwise they are sorted and cut to loadSize, or emptied when loading is
 * off.
 */
package unnamed

class ChannelIdFilter {

    private val rules: MutableSet<SortConfigProvider> = mutableSetOf()

    fun filterIds(channel: SortOrderSpec, ids: List<String>): List<String> {
        val config = rules.firstOrNull { it.getSortOrder() == channel }
        config ?: return ids

        val loadCommand = config.getLocaleSettings()
        if (loadCommand.load) {
            val sortedIds = ids.sortedWith(config.getComparator())
            val size = loadCommand.loadSize
            // For example, 5 ids with loadSize 3 keep the first 3 sorted ids.
            val realSize = if (ids.size < size) ids.size else size
            return sortedIds.subList(0, realSize)
        } else { // 不加载
            return emptyList()
        }
    }

    fun addRules(newRules: List<SortConfigProvider>) {
        rules.addAll(newRules)
    }
}
