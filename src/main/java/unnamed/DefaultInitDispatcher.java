/*
 * Loads each initializer of the given type through ServiceLoaders and calls its init on the
 * supplied registry, in the order the loader yields them.
 */
package unnamed;

public class DefaultInitDispatcher implements RouteRegistrar {
    public static final RouteRegistrar instance = new DefaultInitDispatcher();

    @Override
    public <T extends com.sankuai.waimai.router.core.UriHandler> void register(T registry, Class<? extends RouterInitializer<T>> router) {
        Iterable<RouterInitializer<T>> init = ServiceLoaders.loadAll(router);
        for (RouterInitializer<T> i : init) {
            i.init(registry);
        }
    }
}
