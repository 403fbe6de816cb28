package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * Handles a request by starting the activity of the Intent that the subclass builds; the code
 * of the start ends the request.
 */
public abstract class BaseUriHandler extends UriHandler {

    @Override
    protected boolean shouldHandle(@NonNull UriRequest request) {
        return true;
    }

    @Override
    protected void handleInternal(@NonNull UriRequest request, @NonNull ProgressCallback callback) {
        Intent intent = createIntent(request);
        if (intent == null || intent.getComponent() == null) {
            callback.onProgress(500);
            return;
        }
        intent.setData(request.getUri());
        callback.onProgress(Router.startActivity(request, intent));
    }

    @Nullable
    protected abstract Intent createIntent(@NonNull UriRequest request);
}
