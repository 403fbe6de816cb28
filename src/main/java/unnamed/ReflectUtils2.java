/*
 * Calls methods and reads static fields by name through reflection, opening private members with
 * setAccessible. invokeMethod picks the overload from the arguments' runtime classes and returns
 * null when the call throws. invokeMethodSafely and invokeIntMethod build on it, and the static
 * helpers load classes by name.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtils2 {
    /**
     * Looks only at methods declared on cls itself, using the exact parameter types the caller
     * gives.
     */
    private static Object invokeStaticMethod(Class cls, String method_name, Object[] method_args, Class[] method_param_types) throws Exception {
        Method method = cls.getDeclaredMethod(method_name, method_param_types);
        if (!method.isAccessible())
            method.setAccessible(true);
        Object obj = method.invoke(null, method_args);
        return obj;
    }

    public static Object invokeMethod(Object instance, Class cls, String method_name, Object... method_args) throws Exception {
        Class clzs[] = new Class[method_args.length];
        int i = 0;
        int size = method_args.length;
        while (i < size) {
            // Each argument must be non-null. Integer, Boolean and Double map to their primitives,
            // so f(5, "x") is looked up as f(int, String), while types such as Long stay boxed.
            clzs[i] = method_args[i].getClass();
            if (clzs[i] == Integer.class) clzs[i] = int.class;
            if (clzs[i] == Boolean.class) clzs[i] = boolean.class;
            if (clzs[i] == Double.class) clzs[i] = double.class;
            i++;
        }
        Method method = cls.getDeclaredMethod(method_name, clzs);
        if (!method.isAccessible())
            method.setAccessible(true);
        Object obj = null;
        try {
            obj = method.invoke(instance, method_args);
        } catch (Throwable e) {
            try {
                if(e instanceof InvocationTargetException){
                    com.loc.r1.h(((InvocationTargetException) e).getTargetException(), "Reflect", "invokeMethod " + method_name);
                }
            } catch (Throwable foo) {
            }
        }
        return obj;
    }

    public static Object invokeMethodSafely(Object object, String name, Object... args) {
        Object o = null;
        try {
            // Uses the runtime class, so a method declared only in a superclass is not found and
            // null comes back.
            o = invokeMethod(object, object.getClass(), name, args);
        } catch (Throwable throwable) {
        }
        return o;
    }

    public static Object getStaticField(String clsName, String filedName) throws Exception {
        Class cls = Class.forName(clsName);
        // getField sees public fields only, inherited ones included.
        Field field = cls.getField(filedName);
        field.setAccessible(true);
        return field.get(cls);
    }

    public static Object invokeStaticMethodByName(String clsName, String methodName, Object[] args, Class<?>[] parameterTypes) throws Exception {
        return invokeStaticMethod(Class.forName(clsName), methodName, args, parameterTypes);
    }

    public static int invokeIntMethod(Object object, String name, Object... args) throws Exception {
        return (int) invokeMethodSafely(object, name, args);
    }

    public static int getStaticIntField(String clsName, String filedName) throws Exception {
        return (int) getStaticField(clsName, filedName);
    }
}
