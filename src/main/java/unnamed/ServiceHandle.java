/*
 * Contract for a service that can be started and stopped, and that reports a non-null unique id.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ServiceHandle<ServiceUniqueId extends ServiceProvider2> {
    void start();

    void stop();

    @NonNull
    ServiceUniqueId getUniqueId();
}
