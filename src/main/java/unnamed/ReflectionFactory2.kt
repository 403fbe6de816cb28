/*
 * Overridable factory for reflection objects: most methods return the given reference unchanged
 * under a wider type, while class, package and type requests build new objects.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.PropertyReference1

open class ReflectionFactory2 {

    open fun lambdaTypeName(ce: ArityFunction): String =
        ce::class.java.genericInterfaces[0].toString().let { if (it.startsWith("kotlin.jvm.functions.")) it.substring(21) else it }

    open fun function(reference: FunctionReference) : FunctionDescriptor2 = reference

    /**
     * Each call wraps the Java class in a new ClassReferenceImpl.
     */
    open fun classReference(jClass: Class<*>): ClassDeclaration = ClassReferenceImpl(jClass)

    open fun kotlinPackage(jClass: Class<*>, moduleName: String): Annotated =
        ModuleClassReference(jClass, moduleName)

    open fun functionReference(reference: MutablePropertyReference0): kotlin.reflect.KMutableProperty0<*> = reference

    open fun propertyReference(reference: ReflectiveProperty): MutableValueProperty = reference

    open fun propertyReference1(reference: kotlin.jvm.internal.PropertyReference0): DelegatedValue = reference

    open fun propertyReference2(reference: PropertyReference1): KPropertyAccessor = reference

    /**
     * Lambdas are named the same way as other arity functions.
     */
    open fun renderType(fp: kotlin.jvm.internal.Lambda<*>): String  = lambdaTypeName(fp)

    open fun createType(
        classifier: kotlin.reflect.KClassifier,
        arguments: List<kotlin.reflect.KTypeProjection>,
        isMarkedNullable: Boolean
    ): ReflectType  = kotlin.jvm.internal.TypeReference(classifier, arguments, isMarkedNullable)

}
