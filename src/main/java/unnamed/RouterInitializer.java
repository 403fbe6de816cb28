package unnamed;

/**
 * 路由器初始化器
 *
 */
public interface RouterInitializer<T extends com.sankuai.waimai.router.core.UriHandler> {
    /**
     * Single method that is handed an instance of the UriHandler subtype to set up.
     */
    void init(T inspector);
}
