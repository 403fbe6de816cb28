package unnamed

/**
 * Both overrides always throw; subclasses must override any that get called.
 */
open class FunctionReference2 : kotlin.jvm.internal.f() {
    override fun getOwner(): zm2 {
        throwUnsupported()
    }
    override fun get(): Any? {
        throwUnsupported()
    }
}
