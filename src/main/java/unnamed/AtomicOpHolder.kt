/*
 * Base class holding an atomic operation that must be assigned before it is read.
 */
package unnamed

abstract class AtomicOpHolder {
    lateinit var atomicOp: AtomicOperation<*>
}
