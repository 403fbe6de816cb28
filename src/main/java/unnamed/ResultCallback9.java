/*
 * Callback receiving either a SnapAuthException on failure or a string on success.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback9 {
    void onError(@NonNull SnapAuthException snapAuthException);

    void onSuccess(@NonNull String str);
}
