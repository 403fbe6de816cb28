/*
 * Receives the steps of a kit operation (start, feature options, result, finish) and may supply a
 * token.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.snap.corekit.models.SnapKitFeatureOptions;

public interface SnapKitCallback {
    void onStart();

    void onResult(SnapKitResult result);

    void onOptions(@NonNull SnapKitFeatureOptions options);

    @Nullable
    String getToken();

    void onFinish();
}
