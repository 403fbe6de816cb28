package unnamed

import kotlin.jvm.internal.d
import kotlin.jvm.internal.e
import kotlin.jvm.internal.g

open class ReflectionFactory2 {

    /**
     * Throws if the lambda class implements no generic interface.
     */
    open fun lambdaTypeName(ce: ArityFunction): String =
        ce::class.java.genericInterfaces[0].toString().let { if (it.startsWith("kotlin.jvm.functions.")) it.substring(21) else it }

    /**
     * These reference methods return their argument unchanged; overrides may wrap it.
     */
    open fun function(reference: d) : FunctionDescriptor2 = reference

    open fun classReference(jClass: Class<*>): ClassDeclaration = ClassReferenceImpl(jClass)

    open fun kotlinPackage(jClass: Class<*>, moduleName: String): Annotated =
        ModuleClassReference(jClass, moduleName)

    open fun functionReference(reference: e): hn2 = reference

    open fun propertyReference(reference: ReflectiveProperty): MutableValueProperty = reference

    open fun propertyReference1(reference: kotlin.jvm.internal.f): DelegatedValue = reference

    open fun propertyReference2(reference: g): KPropertyAccessor = reference

    open fun renderType(fp: fp2): String  = lambdaTypeName(fp)

    open fun createType(
        classifier: wm2,
        arguments: List<un2>,
        isMarkedNullable: Boolean
    ): ReflectType  = kotlin.jvm.internal.i(classifier, arguments, isMarkedNullable)

}
