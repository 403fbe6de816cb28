package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A service keeper joined to the IPC channel: the channel looks up by name the service that an
 * incoming pack is for.
 */
public interface ServiceListener<ServiceUniqueId extends ServiceProvider2, ServiceTick extends ServiceHandle> {
    @Nullable
    ServiceTick getByName(@NonNull String name);
}
