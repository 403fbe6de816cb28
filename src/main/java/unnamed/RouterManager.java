/*
 * Keeps the router's root handler and a weak reference to the main activity in static fields, and
 * passes routing calls and service lookups through. init must run before startUri or getInstance,
 * which otherwise throw IllegalStateException; canHandle instead answers false while no root is
 * set. The getService-style lookups all go through ServiceLoader.load for the given interface,
 * while callMethod finds services by key and invokes their "call" method by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Static entry of the router: the root of the routing tree, the service lookups over the
 * registered implementations, field injection and the main screen's context.
 */
public class RouterManager {

    @Nullable
    private static RootRouteHandler sRoot;
    /**
     * Weak so that this field does not keep the activity alive; once it is collected,
     * getMainContext returns null.
     */
    @Nullable
    private static WeakReference<Activity> sMainContext;

    public static void init(@NonNull RootRouteHandler root) {
        // A later call replaces the root.
        sRoot = root;
    }

    /**
     * The root handler; RouterBootstrap.init must have run.
     */
    public static RootRouteHandler getInstance() {
        if (sRoot == null) {
            throw new IllegalStateException("RouterManager.init has not been called");
        }
        return sRoot;
    }

    public static void startUri(@NonNull UriRequest request) {
        getInstance().startUri(request);
    }

    public static boolean canHandle(String uriString) {
        return sRoot != null && sRoot.canHandle(uriString);
    }

    public static void inject(@NonNull Object object) {
        // With no Autowirable registered, the object is left untouched and no error is raised.
        Autowirable autowirable = getService(Autowirable.class);
        if (autowirable != null) {
            autowirable.autowire(object);
        }
    }

    public static void attachMainContext(@NonNull Activity context) {
        sMainContext = new WeakReference<>(context);
    }

    @Nullable
    public static Context getMainContext() {
        return sMainContext == null ? null : sMainContext.get();
    }

    @Nullable
    public static <I, T extends I> T getService(@NonNull Class<I> serviceClass) {
        return ServiceLoader.load(serviceClass).getFirst();
    }

    @Nullable
    public static <I, T extends I> T getService(@NonNull Class<I> serviceClass, @NonNull String key) {
        return ServiceLoader.load(serviceClass).get(key);
    }

    @Nullable
    public static <I, T extends I> T getService(@NonNull Class<I> serviceClass, @NonNull String key, @NonNull Context context) {
        return ServiceLoader.load(serviceClass).get(key, context);
    }

    @Nullable
    public static <I, T extends I> Class<T> getServiceClass(@NonNull Class<I> serviceClass, @NonNull String key) {
        return ServiceLoader.load(serviceClass).getClass(key);
    }

    @NonNull
    public static <I, T extends I> List<T> getAllServices(@NonNull Class<I> serviceClass) {
        return ServiceLoader.load(serviceClass).getAll();
    }

    @NonNull
    public static <I, T extends I> List<T> getAllServices(@NonNull Class<I> serviceClass, @NonNull Context context) {
        return ServiceLoader.load(serviceClass).getAll(context);
    }

    @NonNull
    public static <I, T extends I> List<Class<T>> getAllServiceClasses(@NonNull Class<I> serviceClass) {
        return ServiceLoader.load(serviceClass).getAllClasses();
    }

    /**
     * Calls the "call" method, taking as many arguments as given, of the service registered under
     * the key. Returns null when no such service or method is registered.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T> T callMethod(@NonNull String key, Object... args) {
        // A Java caller passing a null array counts as zero arguments.
        int count = args == null ? 0 : args.length;
        for (Object service : ServiceLoader.findByKey(key)) {
            for (Method method : service.getClass().getMethods()) {
                // Only the name and parameter count are matched, not the types: callMethod("k", a,
                // b) invokes the first two-parameter call method found on the first service that
                // has one.
                if (method.getName().equals("call") && method.getParameterTypes().length == count) {
                    try {
                        return (T) method.invoke(service, args);
                    } catch (Exception e) {
                        // A failing invoke, from unfit argument types or an exception inside call,
                        // ends the search here with null; later services are not tried.
                        DebugFlags.e("callMethod %s failed: %s", key, e);
                        return null;
                    }
                }
            }
        }
        // Reached when nothing is registered under the key or no service has a call method with
        // that many parameters.
        return null;
    }
}
