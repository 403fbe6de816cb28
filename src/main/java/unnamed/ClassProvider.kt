/*
 * Exposes the Class object a provider targets, on top of Annotated.
 */
package unnamed

interface ClassProvider : Annotated {
    /**
     * class object
     */
    fun getTargetClass():Class<out Any>
}
