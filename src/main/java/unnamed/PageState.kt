/*
 * Mutable TaskCallback.TaskParam holder with empty or zero defaults, and null for enabled and
 * token.
 */
package unnamed

class PageState : TaskCallback.TaskParam{
    var key: String = ""
    var title: String = ""
    var subtitle: String = ""
    var content: String = ""
    var page: Int = 0
    var label: String = ""
    var enabled: Boolean? = null
    var token: String? = null
    var timestamp: Long = 0
    var hint: String = ""
}
