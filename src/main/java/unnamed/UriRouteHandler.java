/*
 * Contract for handling one routed UriRequest with a ProgressCallback.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

public interface UriRouteHandler {

    void handle(@NonNull UriRequest request, @NonNull ProgressCallback callback);

}
