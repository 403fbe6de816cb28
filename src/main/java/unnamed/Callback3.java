/*
 * Receives either a nullable success result or a failure carrying a cache flag, error code and
 * message.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Callback3<T> {
    void onSuccess(@Nullable T response);

    void onFailure(boolean fromCache, int errorCode, @NonNull String message);

}
