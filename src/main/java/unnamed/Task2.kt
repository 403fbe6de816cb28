/*
 * A unit of work exposed through a single run method.
 */
package unnamed

interface Task2 {
    fun run()
}
