package unnamed

import java.util.Collections
import kotlin.reflect.jvm.internal.e
import kotlin.reflect.jvm.internal.g
import kotlin.reflect.jvm.internal.h
import kotlin.reflect.jvm.internal.j
import kotlin.reflect.jvm.internal.l
import kotlin.reflect.jvm.internal.m
import kotlin.reflect.jvm.internal.t

public open class ReflectionFactoryImpl : ReflectionFactory2() {

    // Owner of the reference, or a fallback container when it has none of its own
    private fun kotlin.jvm.internal.c.resolveOwner(): e {
        return when (val owner = owner) {
            is e -> owner
            else -> kotlin.reflect.jvm.internal.a_2.d
        }
    }

    /**
     * Builds the name from reflection metadata, falling back to the base implementation when the
     * lambda has no metadata or no function can be resolved from it.
     */
    override fun lambdaTypeName(ce: ArityFunction): String {
        val reflect = kotlin.reflect.jvm.a_2.a(ce)
        return if (reflect != null) {
            val nfunction = kotlin.reflect.jvm.internal.w.c(reflect)
            if (nfunction != null) {
                t.a.e(nfunction.r())
            }  else {
                super.lambdaTypeName(ce)
            }
        } else {
            super.lambdaTypeName(ce)
        }
    }

    /**
     * Function and property references are all built from the same four values: resolved owner,
     * name, signature and bound receiver.
     */
    override fun function(d: kotlin.jvm.internal.d): FunctionDescriptor2 =
        kotlin.reflect.jvm.internal.f(d.resolveOwner(), d.name, d.signature, d.boundReceiver)

    /**
     * Goes through a cache, so repeated calls for one class can return a shared declaration.
     */
    override fun classReference(c1: Class<*>): ClassDeclaration = ClassDeclarationCache.getOrCreate(c1)


    override fun kotlinPackage(c1: Class<*>, s: String): Annotated = j(c1, s)

    override fun functionReference(e1: kotlin.jvm.internal.e): FunctionReference =
        g(e1.resolveOwner(), e1.name, e1.signature, e1.boundReceiver)

    override fun propertyReference(p: MutablePropertyRef0): MutableValueProperty =
        h(p.resolveOwner(), p.name, p.signature, p.boundReceiver)

    override fun propertyReference1(f1: kotlin.jvm.internal.f): DelegatedValue =
        l(f1.resolveOwner(), f1.name, f1.signature, f1.boundReceiver)

    override fun propertyReference2(g1: kotlin.jvm.internal.g): KPropertyAccessor =
        m(g1.resolveOwner(), g1.name, g1.signature, g1.boundReceiver)


    override fun renderType(fp: Lambda): String {
        // Rendered exactly as lambdaTypeName.
        return lambdaTypeName(fp)
    }

    override fun createType(
        classifier: KClassifier,
        arguments: MutableList<KTypeProjection>,
        nullable: Boolean
    ): ReflectType {

        // The fourth argument is always an empty list.
        return ReflectTypeFactory.createType(classifier, arguments,  nullable,Collections.emptyList());
    }

}
