package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tracks ticks keyed by ServiceUniqueId; getService may return null, and register may throw
 * WrappedException.
 */
public interface ServiceTickManager<ServiceUniqueId extends ServiceProvider2, ServiceTick extends ServiceHandle>
        extends Lifecycle2 {
    ServiceTick register(@NonNull ServiceTick tick) throws WrappedException;

    @Nullable
    ServiceTick getService(@NonNull ServiceUniqueId id);

    ServiceTick unregister(@NonNull ServiceUniqueId id);

    ServiceTick removeService(@NonNull ServiceTick tick);

    void setListener(@NonNull ServiceHub listener);
}
