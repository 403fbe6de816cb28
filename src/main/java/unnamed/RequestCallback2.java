/*
 * Callback for a request with parameter P, result T and optional monitor context M, reporting
 * progress, success, failure or cancellation.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface RequestCallback2<P, T, M> {

    void onUpdate(P param, T message, @Nullable M monitorContext);

    void onSuccess(P param, T t, @Nullable M monitorContext);

    void onFailure(P param, T t, @Nullable M monitorContext, @Nullable Throwable cause);

    boolean isCancelled();

}
