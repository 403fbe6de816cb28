package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriHandler;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * The last resort: the Uri is offered as a view Intent to the app's own activities, so a screen
 * that declares the Uri in its manifest filter still opens.
 */
public class FallbackHandler extends UriHandler {

    @Override
    protected boolean shouldHandle(@NonNull UriRequest request) {
        return true;
    }

    @Override
    protected void handleInternal(@NonNull UriRequest request, @NonNull ProgressCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, request.getUri());
        intent.setPackage(request.getContext().getPackageName());
        callback.onProgress(Router.startActivity(request, intent));
    }

    @Override
    public String toString() {
        return "FallbackHandler";
    }
}
