/*
 * A property reference whose owner and value lookups both call throwUnsupported.
 */
package unnamed

open class FunctionReference2 : kotlin.jvm.internal.PropertyReference0() {
    override fun getOwner(): kotlin.reflect.KDeclarationContainer {
        throwUnsupported()
    }
    override fun get(): Any? {
        throwUnsupported()
    }
}
