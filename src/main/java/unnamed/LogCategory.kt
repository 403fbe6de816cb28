/*
 * Log categories, each paired with its lowercase string value.
 */
package unnamed

enum class LogCategory(val value: String) {
    Request("request"),
    Event("event"),
    Click("click"),
    SDK("sdk")
}
