/*
 * Supplies minigame preload settings from the minigame#preloadConfig config, defaulting to
 * disabled and size 3. It also provides a comparator that puts listed ids in a fixed priority
 * order ahead of all others, and the Joy sort order.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import java.util.Comparator

class MiniGamePreloadSettings : SortConfigProvider {

    override fun getLocaleSettings(): LoadCommand {
        val config = SimilarConfigs.instance.getConfig("minigame#preloadConfig", JSONObject())
        val enabled = config.getBoolean("preloadEnable") ?: false
        val preloadSize = config.getInteger("preloadSize") ?: 3
        return LoadCommand(enabled, preloadSize)
    }

    private val priorityIds = listOf("1", "2", "10", "4", "5", "11")

    override fun getComparator(): Comparator<String> {
        return Comparator { s1, s2 ->
            val id1 = priorityIds.indexOf(s1)
            val id2 = priorityIds.indexOf(s2)
            when {
                //都不在列表中时按照id正序
                id1 == -1 && id2 == -1 -> {
                    s1.compareTo(s2)
                }
                //id1不在列表中时，id2在前面
                id1 == -1 -> {
                    1
                }
                //id2不在列表中时，id1在前面
                id2 == -1 -> {
                    -1
                }
                //都在列表中时按照列表顺序
                else -> {
                    // Example: "10" (index 2) against "4" (index 3) gives -1, so "10" sorts first.
                    // Unlisted ids compare as strings, so "12" comes before "3".
                    id1 - id2
                }
            }
        }
    }

    override fun getSortOrder(): SortOrderSpec {
        return SortOrderSpec.Joy
    }
}
