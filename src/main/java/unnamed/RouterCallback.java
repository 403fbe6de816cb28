/*
 * Callbacks for a routed UriRequest: start, failure with result code, and arbitrary events.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

public interface RouterCallback {
    void onError(@NonNull UriRequest request, int resultCode);

    void onEvent(Object... params);

    void onStart(@NonNull UriRequest request);
}
