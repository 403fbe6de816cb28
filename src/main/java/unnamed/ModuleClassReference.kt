/*
 * Wraps a Java class as a ClassProvider. Equality and hash depend only on that class, so two
 * references to one class under different module names are equal.
 */
package unnamed

 class ModuleClassReference(private val jClass: Class<*>, private val moduleName: String) :
    ClassProvider {

    override val targetClass: Class<*>
        get() = jClass

    override fun equals(other: Any?): Boolean {
        return other is ModuleClassReference && targetClass == other.targetClass
    }

    override fun hashCode(): Int {
        return targetClass.hashCode()
    }

    override fun toString(): String {
        return "$targetClass (Kotlin reflection is not available)"
    }

}
