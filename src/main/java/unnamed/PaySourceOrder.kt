/*
 * Order id and source, both nullable and both defaulting to empty strings.
 */
package unnamed

data class PaySourceOrder(
    val orderId: String? = "",
    val source: String? = ""  //来源
)
