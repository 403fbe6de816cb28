/*
 * Route handler base: lets a request continue through onComplete when
 * RouteFromHelper.isFromAtLeast accepts it at the subclass's getAccessLevel, and otherwise reports
 * code 403 through onProgress.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

public abstract class AccessCheckInterceptor implements UriRouteHandler {
    @Override
    public void handle(@NonNull UriRequest request, @NonNull ProgressCallback callback) {
        if (RouteFromHelper.isFromAtLeast(request, getAccessLevel())) {
            callback.onComplete();
        } else {
            callback.onProgress(403);
        }
    }

    protected abstract int getAccessLevel();
}
