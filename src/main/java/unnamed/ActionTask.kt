/*
 * Holds a Runnable together with a flag marking it as independent.
 */
package unnamed

class ActionTask(private val action: Runnable, private val independent: Boolean)
