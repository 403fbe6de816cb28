/*
 * Posts runnables either now or after a delay in milliseconds; postDelayed returns a Boolean, post
 * returns nothing.
 */
package unnamed

interface Scheduler {
    fun postDelayed(r: Runnable, delayMillis: Long): Boolean
    fun post(r: Runnable)
}
