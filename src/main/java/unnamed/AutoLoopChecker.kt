/*
 * Declares a single check that implementers answer with true or false whenever asked.
 */
package unnamed

interface AutoLoopChecker {

    fun checkAutoLoop(): Boolean
}
