/*
 * Supplies locale settings, a string comparator and a sort order spec.
 */
package unnamed

import java.util.Comparator

interface SortConfigProvider {
    fun getLocaleSettings(): LoadCommand

    fun getComparator(): Comparator<String>

    fun getSortOrder(): SortOrderSpec
}
