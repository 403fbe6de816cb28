/*
 * Reports either a ready Uri together with degree, original width, original height and grid
 * values, or a Throwable on failure.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface UriCallback {

    void onUriReady(@NonNull Uri uri, int degree, int oriWidth, int oriHeight, int grid);

    void onError(@NonNull Throwable throwable);
}
