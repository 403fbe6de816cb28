/*
 * Extends ReflectionFactory2 to build kotlin-reflect implementation objects for callable
 * references, classes, packages and types. Each function or property reference becomes the
 * matching KFunctionImpl or property Impl, created from the reference's owner, name, signature and
 * bound receiver. Lambda names are rendered from the lambda's reflected descriptor when one is
 * available and by the superclass otherwise, and renderType goes through that same path. Class
 * objects come from ClassDeclarationCache and types from ReflectTypeFactory.
 */
package unnamed

import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClassifier
import kotlin.reflect.KTypeProjection
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer
import kotlin.reflect.jvm.internal.asKFunctionImpl
import kotlin.reflect.jvm.reflect

public open class ReflectionFactoryImpl : ReflectionFactory2() {

    // Owner of the reference, or a fallback container when it has none of its own
    private fun kotlin.jvm.internal.CallableReference.resolveOwner(): KDeclarationContainerImpl {
        // Any owner that is not a KDeclarationContainerImpl, including null, maps to
        // EmptyContainerForLocal.
        return when (val owner = owner) {
            is KDeclarationContainerImpl -> owner
            else -> kotlin.reflect.jvm.internal.EmptyContainerForLocal
        }
    }

    override fun lambdaTypeName(ce: ArityFunction): String {
        // If reflect() yields null, or its result does not convert to a KFunctionImpl, the
        // superclass name is used instead.
        val reflect = ce.reflect()
        return if (reflect != null) {
            val nfunction = reflect.asKFunctionImpl()
            if (nfunction != null) {
                ReflectionObjectRenderer.renderLambda(nfunction.descriptor)
            }  else {
                super.lambdaTypeName(ce)
            }
        } else {
            super.lambdaTypeName(ce)
        }
    }

    override fun function(d: kotlin.jvm.internal.FunctionReference): FunctionDescriptor2 =
        kotlin.reflect.jvm.internal.KFunctionImpl(d.resolveOwner(), d.name, d.signature, d.boundReceiver)

    override fun classReference(c1: Class<*>): ClassDeclaration = ClassDeclarationCache.getOrCreate(c1)


    override fun kotlinPackage(c1: Class<*>, s: String): Annotated = KPackageImpl(c1, s)

    /**
     * A mutable property reference with no receiver parameter becomes KMutableProperty0Impl.
     */
    override fun functionReference(e1: kotlin.jvm.internal.MutablePropertyReference0): FunctionReference =
        KMutableProperty0Impl(e1.resolveOwner(), e1.name, e1.signature, e1.boundReceiver)

    /**
     * Becomes KMutableProperty1Impl, the mutable property type with one receiver.
     */
    override fun propertyReference(p: MutablePropertyRef0): MutableValueProperty =
        KMutableProperty1Impl(p.resolveOwner(), p.name, p.signature, p.boundReceiver)

    /**
     * A read-only property reference with no receiver parameter becomes KProperty0Impl.
     */
    override fun propertyReference1(f1: kotlin.jvm.internal.PropertyReference0): DelegatedValue =
        KProperty0Impl(f1.resolveOwner(), f1.name, f1.signature, f1.boundReceiver)

    /**
     * A read-only property reference with one receiver becomes KProperty1Impl.
     */
    override fun propertyReference2(g1: kotlin.jvm.internal.PropertyReference1): KPropertyAccessor =
        KProperty1Impl(g1.resolveOwner(), g1.name, g1.signature, g1.boundReceiver)


    override fun renderType(fp: Lambda<*>): String {
        return lambdaTypeName(fp)
    }

    override fun createType(
        classifier: KClassifier,
        arguments: List<KTypeProjection>,
        nullable: Boolean
    ): ReflectType {

        // Only the classifier, the arguments and the nullability are passed through, and the
        // fourth argument is always an empty immutable list.
        return ReflectTypeFactory.createType(classifier, arguments,  nullable,Collections.emptyList());
    }

}
