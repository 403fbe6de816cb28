/*
 * Static registry that resolves a service by its class. getService returns a cached
 * implementation, or builds one through a ServiceProvider registered for that class and caches it.
 * The deprecated name lookup checks names from putNamedService first, then maps a fixed set of
 * names to class lookups.
 */
package unnamed;

import android.util.Log;

import com.netease.cloudmusic.INoProguard;
import com.netease.cloudmusic.abtest2.IABTestManager;
import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.common.ServiceProvider;
import com.netease.cloudmusic.network.INetworkService;
import com.netease.cloudmusic.service.IPlayliveService;
import com.netease.cloudmusic.share.framework.IShareService;
import com.netease.cloudmusic.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceFacade {

    /**
     * Filled by registerService and by getService once a provider has built an instance.
     */
    private static final Map<Class, Object> serviceImpls = new ConcurrentHashMap<>();
    private static final Map<Class, ServiceProvider> serviceProviders = new ConcurrentHashMap<>();

    private static Map<String, Object> namedServices = new HashMap<>();

    private static final String TAG = "servicefacade";

    public static <T> T getService(Class<T> clazz) {
        T impl;
        synchronized (ServiceFacade.class) {
            // Fast path: a cached instance is returned without taking the provider lock.
            impl = (T) serviceImpls.get(clazz);
        }
        if (impl != null) {
            return impl;
        }
        // This lock serializes provider-based creation. Because serviceImpls is read again inside
        // it, a thread that waited while another built the same service picks up that instance
        // instead of calling provide a second time.
        synchronized (serviceProviders) {
            ServiceProvider<T> provider;
            synchronized (ServiceFacade.class) {
                provider = (ServiceProvider<T>) serviceProviders.get(clazz);
                impl = (T) serviceImpls.get(clazz);
            }
            if (provider != null && impl == null) {
                impl = provider.provide(clazz);
                // In debug builds the Throwable adds a stack trace showing which caller triggered
                // the creation.
                if (AppUtils.isAppDebug()) {
                    Log.d(TAG, "Create impl by provider. clazz = "
                            + clazz.getCanonicalName() + " process = " + ApplicationWrapper.getInstance().getCurrentProcessName(), new Throwable());
                }
            }
            // With no provider, or a provider that returned null, the error is logged and null is
            // returned. Nothing is cached, so the next call tries again.
            if (impl == null) {
                Logger3.e(TAG, "impl is null. clazz = "
                        + clazz.getCanonicalName() + " process = " + ApplicationWrapper.getInstance().getCurrentProcessName());
            } else {
                synchronized (ServiceFacade.class) {
                    serviceImpls.put(clazz, impl);
                }
            }
        }
        return impl;
    }

    /**
     * The short name that many callers look a service up by.
     */
    public static <T> T get(Class<T> clazz) {
        return getService(clazz);
    }

    @Deprecated
    public static <T> T getTypedServiceByName(String name, Class<T> clazz) {
        return (T) getServiceByName(name);
    }

    @Deprecated
    public static Object getServiceByName(String name) {
        // Names added with putNamedService take precedence over the built-in switch.
        Object o = namedServices.get(name);
        if (o != null) {
            return o;
        }
        // Example: "image" with no named entry resolves through
        // getService(AnimationCallbacks.class). A name matching no case falls through to null.
        switch (name) {
            case "statistic":
                return getService(LogWriter.class);
            case "abtest":
                return getService(IABTestManager.class);
            case "image":
                return getService(AnimationCallbacks.class);
            case "redirect":
                return getService(RedirectService.class);
            case "share":
                return getService(IShareService.class);
            case "theme":
                return getService(ButtonStyle.class);
            case "network":
                return getService(INetworkService.class);
            case "compatInvoke":
                return getService(DialogErrorHandler.class);
            case "playlive":
                return getService(IPlayliveService.class);
            case "antiSpam":
                return getService(EventTracker2.class);
            case "ad":
                return getService(AdService.class);
        }
        return null;
    }

    /**
     * A null class or impl is ignored. A second registration for the same class replaces the
     * first.
     */
    public static void registerService(Class clzz, INoProguard impl) {
        if (impl == null || clzz == null) {
            return;
        }

        synchronized (ServiceFacade.class) {
            serviceImpls.put(clzz, impl);
        }
    }

    /**
     * Replacing a provider does not drop an instance already cached, since getService asks a
     * provider only when no instance is cached.
     */
    public static <T> void registerServiceProvider(Class<T> clazz, ServiceProvider<T> provider) {
        if (provider == null || clazz == null) {
            return;
        }

        synchronized (ServiceFacade.class) {
            serviceProviders.put(clazz, provider);
        }
    }


    @Deprecated
    public static void putNamedService(String name, Object impl) {
        namedServices.put(name, impl);
    }

}
