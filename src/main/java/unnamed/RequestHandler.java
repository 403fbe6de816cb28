/*
 * Fixes RouterInitializer's type parameter to PageAnnotationHandler; adds no members.
 */
package unnamed;

public interface RequestHandler extends RouterInitializer<com.sankuai.waimai.router.common.PageAnnotationHandler> {
}
