/*
 * Contract for reporting an event by type and data, optionally with extra info.
 */
package unnamed

interface EventReporter4 {
    fun report(eventType: String?, eventData: String?)

    fun reportWithExtra(eventType: String?, eventData: String?, extInfo: String?)
}
