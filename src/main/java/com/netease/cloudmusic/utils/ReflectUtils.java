package com.netease.cloudmusic.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads private fields and calls hidden methods; failures give null.
 */
public class ReflectUtils {
    public static Object getField(Class<?> clazz, Object target, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invokeMethod(Class<?> clazz, String name, Class<?>[] parameterTypes, Object target, Object... args) {
        return invokeMethod(true, clazz, name, parameterTypes, target, args);
    }

    /**
     * declared: look the method up among the class's own declared methods, else among its public
     * ones.
     */
    public static Object invokeMethod(boolean declared, Class<?> clazz, String name, Class<?>[] parameterTypes, Object target, Object[] args) {
        try {
            Class<?>[] types = parameterTypes == null ? new Class<?>[0] : parameterTypes;
            Method method = declared ? clazz.getDeclaredMethod(name, types) : clazz.getMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (Throwable e) {
            return null;
        }
    }
}
