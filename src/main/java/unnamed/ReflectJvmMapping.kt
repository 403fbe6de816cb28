package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.internal.asKPropertyImpl

/**
 * Returns the Java [Constructor] behind the given Kotlin function, or `null`
 * if it is not backed by a constructor.
 */
val <T> FunctionDescriptor2<T>.javaConstructor: Constructor<T>?
    get() = this.asKCallableImpl()?.caller?.member as? Constructor<T>

/**
 * Returns a [Field] instance corresponding to the backing field of the given Kotlin property or `null`
 * if this property does not have a backing field.
 */
val PropertyDescriptor2<*>.javaField: Field?
    get() = this.asKPropertyImpl()?.javaField

/**
 * Returns the Java [Method] behind the getter of the given Kotlin property, or `null`.
 */
val PropertyDescriptor2<*>.javaGetter: Method?
    get() = this.getter.javaMethod

/**
 * Returns the Java [Method] behind the given Kotlin function, or `null`
 * if it is not backed by a method.
 */
val FunctionDescriptor2<*>.javaMethod: Method?
    get() = this.asKCallableImpl()?.caller?.member as? Method

/**
 * Returns the Java [Method] behind the setter of the given mutable Kotlin property, or `null`.
 */
val PropertySetterDescriptor<*>.javaSetter: Method?
    get() = this.setter.javaMethod

/**
 * Returns the [Type] instance corresponding to the given Kotlin type.
 */
val ReflectType.javaType: Type
    get() = (this as kotlin.reflect.jvm.internal.KTypeImpl).javaType ?: kotlin.reflect.d.f(this)
