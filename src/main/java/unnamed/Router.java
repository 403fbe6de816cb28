/*
 * Static facade that forwards routing calls to three static delegates, each starting as its
 * default singleton. navigate hands a handler and an initializer class to the registrar.
 * startActivity passes the request and intent to the activity starter and returns its int result
 * unchanged. getNavigator exposes the view model creator.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

/**
 *  路由工具类，提供跳转等基本方法
 */
public class Router {

    @NonNull
    private static RouteRegistrar sRequestHandler = DefaultInitDispatcher.instance;
    @NonNull
    private static ActivityStarter sActivityStarter = DefaultActivityStarter.instance;
    @NonNull
    private static ViewModelCreator sNavigator = DefaultViewModelCreator.instance;

    @NonNull
    public static ViewModelCreator getNavigator() {
        return sNavigator;
    }

    public static <T extends com.sankuai.waimai.router.core.UriHandler> void navigate(
            T req, Class<? extends RouterInitializer<T>> initializer) {
        // Registration is done entirely by sRequestHandler, and this method adds no checks of its
        // own.
        sRequestHandler.register(req, initializer);
    }

    public static int startActivity(@NonNull UriRequest req, @NonNull Intent intent) {
        return sActivityStarter.startActivity(req, intent);
    }
}
