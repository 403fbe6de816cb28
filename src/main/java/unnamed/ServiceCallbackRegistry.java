/*
 * Extends ServiceHandle with the registration of a non-null ServiceIpcChannel as a callback.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ServiceCallbackRegistry<ServiceUniqueId extends ServiceProvider2> extends ServiceHandle<ServiceUniqueId> {
  void registerCallback(@NonNull ServiceIpcChannel callback);
}
