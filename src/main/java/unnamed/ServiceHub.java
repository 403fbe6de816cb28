/*
 * Declares a service registry with a lifecycle: handles are looked up by provider type
 * (findService may return null), added through register, which can throw WrappedException, or
 * attach, and keepers are resolved by unique id.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ServiceHub extends Lifecycle2, ValueProvider3, EmitFilter {

    @Nullable ServiceHandle findService(@NonNull ServiceProvider2 type);

    @Deprecated ServiceHandle getService(@NonNull ServiceProvider2 type);

    <ServiceTick extends ServiceHandle> ServiceTick register(@NonNull ServiceTick tick) throws WrappedException;
    <ServiceTick extends ServiceHandle> ServiceTick attach(@NonNull ServiceTick tick);

    @NonNull
    <ServiceKeeper extends ServiceTickManager> ServiceKeeper lookupKeeper(@NonNull ServiceUniqueId uid);

    @Override
    void init();

    @Override
    void destroy();
}
