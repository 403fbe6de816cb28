/*
 * Lets an element record which IndexedMinHeap holds it and its index there.
 */
package unnamed

interface IndexedOwner {
    var owner: IndexedMinHeap<*>?
    var index: Int
}
