/*
 * Text for an option (title, subtitle and description); the option is enabled unless an
 * implementation overrides isEnabled.
 */
package unnamed

interface LabeledOption {
    fun getTitle(): String
    fun getSubtitle(): String
    fun getDescription(): String
    fun isEnabled(): Boolean = true
}
