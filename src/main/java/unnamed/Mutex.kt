/*
 * Lock contract with non-blocking, suspending and release operations, each taking an optional
 * owner.
 */
package unnamed

interface Mutex {
    fun tryLock(owner: Any? = null): Boolean
    suspend fun lock(owner: Any? = null)
    fun unlock(owner: Any? = null)
}
