/*
 * Marker interface: a RouterInitializer for UriAnnotationHandler that adds no methods.
 */
package unnamed;

public interface UriRequestInterceptor extends RouterInitializer<com.sankuai.waimai.router.common.UriAnnotationHandler> {
}
