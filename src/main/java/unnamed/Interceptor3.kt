/*
 * One step of a chain that takes a Stage2 and returns OUTPUT.
 */
package unnamed

interface Interceptor3<INPUT, OUTPUT> {
    fun intercept(chain: Stage2<INPUT, OUTPUT>): OUTPUT
}
