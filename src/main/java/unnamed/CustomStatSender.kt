/*
 * Stat and log hooks whose defaults do nothing.
 */
package unnamed

interface CustomStatSender {
    fun addCustomStatEvent(key: String, value: String, flag: Boolean = false) {}
    fun logMessage(message: String, value: Int) {}
}
