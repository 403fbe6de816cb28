package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A ServiceHub that also links into a chain: each node has a nullable parent node and next hub,
 * both settable, and returns a non-null keeper hub for a given provider.
 */
public interface ServiceChainNode extends ServiceHub {

    @Nullable
    @Override
    <ServiceTick extends ServiceHandle> ServiceTick register(@NonNull ServiceTick serviceFactories) throws WrappedException;

    @Nullable
    ServiceChainNode getParent();

    @NonNull
    ServiceHub getTargetKeeper(@NonNull ServiceProvider2 provider);

    void setNext(@Nullable ServiceHub next);

    @Nullable
    ServiceHub getNext();

    void setParent(@Nullable ServiceChainNode parent);

}
