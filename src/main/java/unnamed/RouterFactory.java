/*
 * Turns a routing target into a UriHandler and attaches interceptors to it. resolveRouter accepts
 * an existing handler, a string, a concrete Activity class or a concrete UriHandler class. It
 * returns null for anything else or when instantiation fails. createRouter then adds one of three
 * built-in interceptors chosen by type, followed by the caller's interceptor classes.
 */
package unnamed;

import android.app.Activity;

import java.lang.reflect.Modifier;
import java.util.Map;

public class RouterFactory {

    private static boolean isActivityClass(Class clazz) {
        return clazz != null && Activity.class.isAssignableFrom(clazz) && !Modifier.isAbstract(clazz.getModifiers());
    }

    private static boolean isRouterInterceptorClass(Class clazz) {
        // Accepts any non-abstract class assignable to UriHandler.
        return clazz != null && com.sankuai.waimai.router.core.UriHandler.class.isAssignableFrom(clazz) && !Modifier.isAbstract(clazz.getModifiers());
    }

    public static com.sankuai.waimai.router.core.UriHandler createRouter(Object target, int interceptorType, Map<String, Integer> map, Class<? extends UriRouteHandler>... interceptors) {
        com.sankuai.waimai.router.core.UriHandler resolveRouter = resolveRouter(target, map);
        // When no handler resolves, no interceptor is added and the caller gets null back.
        if (resolveRouter != null) {
            // Types 1, 2 and 3 each add one interceptor. Any other value adds none before the
            // extra classes are appended.
            if (3 == interceptorType) {
                resolveRouter.addInterceptor(Type3Interceptor.class);
            } else if (1 == interceptorType) {
                resolveRouter.addInterceptor(Type1Interceptor.class);
            } else if (2 == interceptorType) {
                resolveRouter.addInterceptor(Type2Interceptor.class);
            }
            resolveRouter.addInterceptors(interceptors);
        }
        return resolveRouter;
    }

    private static com.sankuai.waimai.router.core.UriHandler resolveRouter(Object target, Map<String, Integer> map) {
        // A handler passed in is returned as is, so interceptors are added to the caller's own
        // instance.
        if (target instanceof com.sankuai.waimai.router.core.UriHandler) {
            return (com.sankuai.waimai.router.core.UriHandler) target;
        }
        if (target instanceof String) {
            return new StringTargetHandler((String) target, map);
        }
        if (target instanceof Class) {
            Class cls = (Class) target;
            // Checked before the handler test, so a class matching both goes through
            // ActivityHandler.
            if (isActivityClass(cls)) {
                return new ActivityHandler(cls, map);
            }
            if (isRouterInterceptorClass(cls)) {
                try {
                    // Classes for which isNotMarkedInterface is true come from SingletonPool. The
                    // rest get a fresh instance through the no-argument constructor.
                    if (UrlUtils2.isNotMarkedInterface(cls)) {
                        return (com.sankuai.waimai.router.core.UriHandler) SingletonPool.getInstance(cls, null);
                    }
                    return (com.sankuai.waimai.router.core.UriHandler) cls.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
