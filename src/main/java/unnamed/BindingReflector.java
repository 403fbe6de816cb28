/*
 * Builds view-holder objects by reflection from a data-binding instance, and reads generic type
 * arguments from a class's direct superclass. createInstance picks a path by the kind of class:
 * top-level and static member classes are built with the binding alone, while a non-static member
 * class also needs an instance of its declaring class. Each path uses findConstructor, which walks
 * up the binding's class chain until a constructor matches. When a factory is given, both the
 * constructor lookup and the creation go through it. The listed reflection failures are printed
 * and turn into a null result.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.utils.AppUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BindingReflector {

    /**
     * 找到具备符合条件构造方法的构造函数
     *
     * @param targetType 要实例化的类型
     * @param parentType 构造方法的参数类型，找不到时依次尝试其父类
     * @return 构造函数
     * @throws NoSuchMethodException 找不到符合条件的构造函数
     */
    private static Constructor findConstructor(Class<?> targetType, Class<?> parentType, TypeBindingViewHolderFactory factory) throws NoSuchMethodException {
        // Tries the binding's own class first, then each superclass in turn. For a FooBinding that
        // extends ViewDataBinding, it tries FooBinding, then ViewDataBinding, then further up to
        // Object, and stops when the superclass is null.
        while (parentType != null) {
            try {
                // A NoSuchMethodException from either the plain lookup or the factory lookup is
                // swallowed, and the search moves one class up.
                return factory == null ? targetType.getDeclaredConstructor(parentType) : factory.getConstructor(parentType, targetType);
            } catch (NoSuchMethodException ignored) {
            }
            parentType = parentType.getSuperclass();
        }
        // Reached only after Object's superclass, null, ends the walk.
        throw new NoSuchMethodException();
    }

    /**
     * 获取父类泛型参数的实际类型。
     *
     * @param boundType    子类
     * @param typeVariable 父类泛型参数的角标
     * @return 参数类型，父类不是泛型或角标越界时为 null
     */
    public static Class getTypeArgument(final Class<?> boundType, int typeVariable) {
        // Only the direct superclass is examined. If it is not parameterized, the result is null.
        // For class A extends B<String, List<Integer>>, index 0 gives String, index 1 gives List
        // and index 2 gives null.
        Type superType = boundType.getGenericSuperclass();
        ParameterizedType paramType = superType instanceof ParameterizedType ? (ParameterizedType) superType : null;
        if (paramType != null) {
            Type[] actualTypeArguments = paramType.getActualTypeArguments();
            if (actualTypeArguments.length > typeVariable) {
                Type type = actualTypeArguments[typeVariable];
                if (type instanceof Class<?>) {
                    return (Class<?>) type;
                }
                if (type instanceof ParameterizedType) {
                    return ((Class<?>) ((ParameterizedType) type).getRawType());
                }
                // Any other argument kind, such as a type variable or a wildcard, falls back to
                // Object.class.
                return Object.class;
            }
        }
        return null;
    }

    /**
     * 创建ViewHolder并实现绑定
     *
     * @param binding ViewDataBinding实例
     * @param vhClass ViewHolder Class
     * @return ViewHolder
     */
    public static Object createInstance(ViewDataBinding binding, Class<?> vhClass, TypeBindingViewHolderFactory factory) {
        if (vhClass == null) {
            return null;
        }
        try {
            if (!vhClass.isMemberClass()) { // if it is not a member class, we only try to instantiate it with the binding.
                // A null binding throws NullPointerException here, which is caught below and ends
                // in a null result.
                Constructor constructor = findConstructor(vhClass, binding.getClass(), factory);
                constructor.setAccessible(true);
                return factory == null ? constructor.newInstance(binding) : factory.createViewHolder(false, null, constructor, binding);
            } else if ((vhClass.getModifiers() & Modifier.STATIC) != 0) { // if it is a static member class, only try to instantiate it with the binding.
                Constructor constructor = findConstructor(vhClass, binding.getClass(), factory);
                constructor.setAccessible(true);
                return factory == null ? constructor.newInstance(binding) : factory.createViewHolder(false, null, constructor, binding);
            } else { // a non-static member class also needs an instance of its declaring class
                // In debug builds this RuntimeException is not one of the caught types, so it
                // reaches the caller.
                if (AppUtils.isAppDebug()) {
                    throw new RuntimeException("do not use not static memberClass, which may cause uncertain problem");
                }
                Class<?> outerClass = vhClass.getDeclaringClass();
                if (outerClass != null) {
                    Constructor constructor = findConstructor(vhClass, binding.getClass(), factory);
                    constructor.setAccessible(true);
                    // Without a factory, the declaring class is created through its no-argument
                    // constructor and passed as the first argument. With a factory, the factory
                    // receives the outer class and decides how to build the holder.
                    return factory == null ? constructor.newInstance(outerClass.newInstance(), binding) : factory.createViewHolder(true, outerClass, constructor, binding);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Also reached when a non-static member class has no declaring class.
        return null;
    }
}
