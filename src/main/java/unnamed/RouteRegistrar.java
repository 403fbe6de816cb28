package unnamed;

/**
 * Hands a routing node to every initializer of the given kind, so each can register its routes.
 */
public interface RouteRegistrar {
    <T extends com.sankuai.waimai.router.core.UriHandler> void register(T registry, Class<? extends RouterInitializer<T>> router);
}
