/*
 * Accepts a message to log under a given category.
 */
package unnamed

interface TextLogger2 {
    fun log(category: String, message: String)
}
