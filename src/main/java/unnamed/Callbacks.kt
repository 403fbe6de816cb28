/*
 * Holds one shared empty array of unit value providers, exposed as a static Java field.
 */
package unnamed

object Callbacks {
    @JvmField
    val EMPTY: Array<ValueProvider<UnitSingleton>> = emptyArray()
}
