/*
 * Describes a service by name, with accessors for its config scope and its creator id.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ServiceProvider2<ServiceKeeper extends ServiceTickManager> {
    ViewScope getServiceConfig();

    @NonNull
    String getName();

    ServiceUniqueId getServiceCreator();
}
