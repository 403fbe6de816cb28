/*
 * Routes static reflection requests to one shared factory. It uses ReflectionFactoryImpl when that
 * can be instantiated and the base ReflectionFactory2 otherwise. Each method forwards its
 * reference to a matching factory call, and the class-based helpers go through getKotlinClass.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1

object Reflection {
    // Falls back to the base factory when the implementation cannot be created
    private val sharedFactory: ReflectionFactory2 = (try {
        ReflectionFactoryImpl::class.java.newInstance() as ReflectionFactory2
    } catch (ex: ClassCastException) {
        null
    } catch (ex: ClassNotFoundException) {
        null
    } catch (ex: InstantiationException) {
        null
    } catch (ex: IllegalAccessException) {
        // Only the four caught exceptions lead to the base factory. Any other failure while
        // creating the instance propagates out of object initialization.
        null
    }) ?: ReflectionFactory2()
    private val emptyArray: Array<ClassDeclaration> = arrayOf()

    @JvmStatic
    fun getKotlinClassRef(ref: kotlin.jvm.internal.FunctionReference) = sharedFactory.function(ref)

    @JvmStatic
    fun getKotlinClass(jClass: Class<*>): ClassDeclaration {
        return sharedFactory.classReference(jClass)
    }

    @JvmStatic
    fun getOrCreateKotlinClass(jClass: Class<*>): Annotated {
        // Returns the same class reference that getKotlinClass produces, typed as Annotated.
        return getKotlinClass(jClass)
    }

    @JvmStatic
    fun getOrCreateKotlinPackage(jClass: Class<*>, name: String): Annotated {
        return sharedFactory.kotlinPackage(jClass, name)
    }

    @JvmStatic
    fun function(ref: MutablePropertyReference0): FunctionReference {
        return sharedFactory.functionReference(ref)
    }

    @JvmStatic
    fun mutableProperty(property: ReflectiveProperty): MutableValueProperty<*, *> {
        return sharedFactory.propertyReference(property)
    }

    @JvmStatic
    fun typeOfClass(jClass: Class<*>): ReflectType {
        // Builds a non-nullable type with no type arguments.
        return sharedFactory.createType(getKotlinClass(jClass), emptyList(), false)
    }

    @JvmStatic
    fun property0(ref: PropertyReference0): DelegatedValue {
        // property0 maps to propertyReference1, and property1 maps to propertyReference2, so the
        // numbers do not line up.
        return sharedFactory.propertyReference1(ref)
    }

    @JvmStatic
    fun property1(ref: PropertyReference1): KPropertyAccessor {
        return sharedFactory.propertyReference2(ref)
    }

    @JvmStatic
    fun renderLambdaToString(lambda: ArityFunction): String {
        return sharedFactory.lambdaTypeName(lambda)
    }

    @JvmStatic
    fun renderTypeToString(type: Lambda): String {
        return sharedFactory.renderType(type)
    }
}
