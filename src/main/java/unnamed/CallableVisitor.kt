/*
 * Turns Kotlin reflection descriptors into callable objects bound to one declaration container.
 * Properties are sorted by mutability and by how many receivers they have, and functions become
 * KFunctionImpl. Other descriptor kinds fall through to the base visitor's empty bodies. The
 * file-level suppression lets this code reach internal kotlin-reflect classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorVisitorEmptyBodies

internal open class CallableVisitor(private val container: KDeclarationContainerImpl) :
    DeclarationDescriptorVisitorEmptyBodies<KCallableImpl<*>, Unit>() {
    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Unit): KCallableImpl<*> {
        // Counts dispatch and extension receivers. A top-level val gives 0, a member val gives 1,
        // and an extension property declared inside a class gives 2.
        val receiverCount = listOf(
            descriptor.dispatchReceiverParameter,
            descriptor.extensionReceiverParameter
        ).count { it != null }
        return when {
            // Mutability picks the Mutable or read-only family, and the receiver count picks the
            // arity within it. A count above 2 cannot arise from two receivers, but it still ends
            // in FatalStateError.
            descriptor.isVar -> when (receiverCount) {
                0 -> KMutableProperty0Impl<Any?>(
                    container,
                    descriptor
                )
                1 -> KMutableProperty1Impl<Any?, Any?>(
                    container,
                    descriptor
                )
                2 -> KMutableProperty2Impl<Any?, Any?, Any?>(
                    container,
                    descriptor
                )
                else -> throw FatalStateError("Unsupported property: $descriptor")
            }
            else -> when (receiverCount) {
                0 -> KProperty0Impl<Any?>(
                    container,
                    descriptor
                )
                1 -> KProperty1Impl<Any?, Any?>(
                    container,
                    descriptor
                )
                2 -> KProperty2Impl<Any?, Any?, Any?>(
                    container,
                    descriptor
                )
                else -> throw FatalStateError("Unsupported property: $descriptor")
            }
        }
    }

    /**
     * Every function descriptor maps to the same KFunctionImpl type, whatever its receivers.
     */
    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Unit): KCallableImpl<*> =
        KFunctionImpl(
            container,
            descriptor
        )
}
