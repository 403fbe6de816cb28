/*
 * Iterator whose hasNext can suspend while next cannot.
 */
package unnamed

interface SuspendIterator<out E> {

    suspend operator fun hasNext(): Boolean

    operator fun next(): E
}
