/*
 * Runnable base class that exposes its constructor taskId as a read-only id.
 */
package unnamed

abstract class IdentifiedTask(private val taskId: Long) : Runnable {

    val id: Long
        get() = taskId
}
