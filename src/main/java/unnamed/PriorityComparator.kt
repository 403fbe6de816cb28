/*
 * Orders GuideMeta by descending priority, so higher priorities sort first.
 */
package unnamed

class PriorityComparator : Comparator<GuideMeta> {
    override fun compare(o1: GuideMeta, o2: GuideMeta): Int = o2.getPriority() compareTo o1.getPriority()
}
