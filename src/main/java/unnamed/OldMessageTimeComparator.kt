/*
 * Same descending order as the new-message comparator, applied to history scanning.
 */
package unnamed

//老消息时间从大到小排序
class OldMessageTimeComparator<T>(private val timeParser: (T) -> Long) : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val firstTime = timeParser(first)
        val secondTime = timeParser(second)
        return compareValues(secondTime,firstTime)
    }
}
