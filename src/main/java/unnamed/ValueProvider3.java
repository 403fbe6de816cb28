/*
 * Looks up a value through a ProxyServiceClient, returning null or throwing ExtendedException when
 * none is found.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ValueProvider3 {
  @Nullable
  <T> T getOrNull(@NonNull ProxyServiceClient<T> client);

  @NonNull
  <T> T getOrThrow(@NonNull ProxyServiceClient<T> client) throws ExtendedException;
}
