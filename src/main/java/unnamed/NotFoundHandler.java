/*
 * Fallback router handler that accepts every request and reports 404 through the callback's
 * onProgress.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriRequest;

public class NotFoundHandler extends UriHandler {

    /**
     * Shared instance; this class declares no fields, so one object can serve every request.
     */
    public static final NotFoundHandler INSTANCE = new NotFoundHandler();

    @Override
    public boolean shouldHandle(@NonNull UriRequest request) {
        return true;
    }

    @Override
    protected void handleInternal(@NonNull UriRequest request, @NonNull ProgressCallback callback) {
        callback.onProgress(404);
    }

    @Override
    public String toString() {
        return "NotFoundHandler";
    }


}
