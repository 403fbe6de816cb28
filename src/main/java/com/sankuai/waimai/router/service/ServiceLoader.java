/*
 * Keeps a static registry from each interface class to its loader, which maps keys to
 * implementation classes in registration order plus a singleton flag per key. The static methods
 * share one class lock; instance methods read the maps without it. put does not trigger the
 * generated registrations, but load and findByKey run them once before their lookup. create turns
 * a key into an object, and every failure there becomes a null result.
 */
package com.sankuai.waimai.router.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sankuai.waimai.router.generated.ServiceLoaderInit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Router;
import unnamed.SingletonPool;

/**
 * The implementations registered for one interface, each under a key. The registrations of the
 * generated ServiceInit classes are made on the first lookup. A singleton implementation is made
 * once and shared; the others are made anew on each lookup, through a (Context) constructor when a
 * context is given and one exists.
 */
public class ServiceLoader<I> {

    /**
     * Keyed by interface class; load adds an empty loader for an unknown interface, so it never
     * returns null.
     */
    private static final Map<Class<?>, ServiceLoader<?>> SERVICES = new HashMap<>();
    private static boolean sInitDone;

    private final String mInterfaceName;
    /**
     * Insertion order drives getFirst and getAll; replacing an existing key keeps its first
     * position.
     */
    private final Map<String, Class<?>> mImpls = new LinkedHashMap<>();
    /**
     * A key with no entry counts as not singleton through Boolean.TRUE.equals.
     */
    private final Map<String, Boolean> mSingletons = new HashMap<>();

    private ServiceLoader(Class<I> interfaceClass) {
        mInterfaceName = interfaceClass.getName();
    }

    private static synchronized void lazyInit() {
        if (!sInitDone) {
            // Set before the call, so a load or findByKey reached from inside the generated
            // registrations does not start them again; if init throws, it is not retried.
            sInitDone = true;
            ServiceLoaderInit.init();
        }
    }

    /**
     * Registers an implementation; a second registration under the same key replaces the first.
     */
    public static synchronized void put(Class<?> interfaceClass, String key, Class<?> implementClass, boolean singleton) {
        // A registration made here before the first lookup stays only until a generated one under
        // the same key replaces it.
        ServiceLoader<?> loader = SERVICES.get(interfaceClass);
        if (loader == null) {
            loader = new ServiceLoader<>(interfaceClass);
            SERVICES.put(interfaceClass, loader);
        }
        loader.mImpls.put(key, implementClass);
        loader.mSingletons.put(key, singleton);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static synchronized <T> ServiceLoader<T> load(@NonNull Class<T> interfaceClass) {
        lazyInit();
        ServiceLoader<T> loader = (ServiceLoader<T>) SERVICES.get(interfaceClass);
        if (loader == null) {
            loader = new ServiceLoader<>(interfaceClass);
            SERVICES.put(interfaceClass, loader);
        }
        return loader;
    }

    /**
     * Every registered implementation whose key is the given one, over all interfaces.
     */
    @NonNull
    public static synchronized List<Object> findByKey(@NonNull String key) {
        lazyInit();
        List<Object> found = new ArrayList<>();
        // SERVICES is a HashMap, so the order of the result is unspecified; no context is passed,
        // so (Context) constructors are not used.
        for (ServiceLoader<?> loader : SERVICES.values()) {
            Object service = loader.get(key);
            if (service != null) {
                found.add(service);
            }
        }
        return found;
    }

    @Nullable
    public <T extends I> T get(String key) {
        return create(key, null);
    }

    @Nullable
    public <T extends I> T get(String key, Context context) {
        return create(key, context);
    }

    /**
     * The first registered implementation, or null when there is none.
     */
    @Nullable
    public <T extends I> T getFirst() {
        // A key whose creation fails is skipped, so the result is the first implementation that
        // can be made, not merely the first key.
        for (String key : mImpls.keySet()) {
            T service = create(key, null);
            if (service != null) {
                return service;
            }
        }
        return null;
    }

    @NonNull
    public <T extends I> List<T> getAll() {
        return getAll(null);
    }

    @NonNull
    public <T extends I> List<T> getAll(Context context) {
        List<T> services = new ArrayList<>();
        for (String key : mImpls.keySet()) {
            T service = create(key, context);
            if (service != null) {
                services.add(service);
            }
        }
        return services;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends I> Class<T> getClass(String key) {
        return (Class<T>) mImpls.get(key);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <T extends I> List<Class<T>> getAllClasses() {
        List<Class<T>> classes = new ArrayList<>();
        for (Class<?> implementClass : mImpls.values()) {
            classes.add((Class<T>) implementClass);
        }
        // A read-only snapshot; later put calls do not show in it.
        return Collections.unmodifiableList(classes);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private <T extends I> T create(String key, @Nullable Context context) {
        // A null or unknown key gives null before any reflection.
        Class<?> implementClass = key == null ? null : mImpls.get(key);
        if (implementClass == null) {
            return null;
        }
        try {
            if (Boolean.TRUE.equals(mSingletons.get(key))) {
                // The context is ignored for singletons; every caller shares the pooled instance.
                return (T) SingletonPool.getInstance(implementClass, null);
            }
            if (context != null) {
                try {
                    // getConstructor finds only a public (Context) constructor; an exception
                    // thrown inside it reaches the outer catch and yields null.
                    return (T) implementClass.getConstructor(Context.class).newInstance(context);
                } catch (NoSuchMethodException ignored) {
                    // no (Context) constructor: made like any other
                }
            }
            return (T) Router.getNavigator().create(implementClass);
        } catch (Exception e) {
            // Failures are logged and reported as null, which getFirst and getAll treat as absent.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "ServiceLoader (" + mInterfaceName + ")";
    }
}
