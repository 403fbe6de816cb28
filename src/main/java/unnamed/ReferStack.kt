/*
 * Contract for pushing refer strings and reading the current refer.
 */
package unnamed

interface ReferStack {
    fun push(refer: String)
    fun getCurrentRefer(): String
}
