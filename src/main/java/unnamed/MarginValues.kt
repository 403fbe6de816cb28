/*
 * Holds optional margins for four sides, any of which may be null; toString prints the name
 * Margin, not MarginValues.
 */
package unnamed

data class MarginValues(
    val marginStart: Int? = null,
    val marginTop: Int? = null,
    val marginEnd: Int? = null,
    val marginBottom: Int? = null,
){
    override fun toString(): String {
        return "Margin(marginStart=$marginStart, marginTop=$marginTop, marginEnd=$marginEnd, marginBottom=$marginBottom)"
    }
}
