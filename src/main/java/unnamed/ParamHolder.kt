/*
 * Mutable holder for title, content, label and insertion-ordered extra values.
 */
package unnamed

class ParamHolder {
    var title: String = ""
    var content: String = ""
    var label: String = ""
    val extras = linkedMapOf<String, Any>()
}
