/*
 * Wraps one HeapObject with insertion-ordered name sets.
 */
package unnamed

import java.util.LinkedHashSet
import kshark.HeapObject

class HeapObjectRecord (val heapObject: HeapObject) {
    /**
     * Only this set has a mutable type. The other two are exposed as read-only Set.
     */
    val fieldNames: LinkedHashSet<String> = LinkedHashSet()
    val classNames: Set<String> = LinkedHashSet()
    val staticNames: Set<String> = LinkedHashSet()
}
