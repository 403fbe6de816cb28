package unnamed

import java.util.LinkedHashSet
import kshark.e

class HeapObjectRecord (val heapObject: e) {
    /**
     * Only fieldNames is writable from outside; all three sets keep insertion order.
     */
    val fieldNames: LinkedHashSet<String> = LinkedHashSet()
    val classNames: Set<String> = LinkedHashSet()
    val staticNames: Set<String> = LinkedHashSet()
}
