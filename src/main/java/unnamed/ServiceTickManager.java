package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tracks ticks keyed by ServiceUniqueId; findTick may return null, and startTick may throw
 * WrappedException.
 */
public interface ServiceTickManager<ServiceUniqueId extends ServiceProvider2, ServiceTick extends ServiceHandle>
        extends Lifecycle2 {
    ServiceTick startTick(@NonNull ServiceTick tick) throws WrappedException;

    @Nullable
    ServiceTick findTick(@NonNull ServiceUniqueId id);

    ServiceTick removeTick(@NonNull ServiceUniqueId id);

    ServiceTick updateTick(@NonNull ServiceTick tick);

    void setListener(@NonNull ServiceHub listener);
}
