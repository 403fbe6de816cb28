/*
 * Receives the result of an operation as a CallbackMessage that may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface MessageCallback {
    void onResult(@Nullable CallbackMessage msg);
}
