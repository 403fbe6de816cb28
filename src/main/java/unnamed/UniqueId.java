package unnamed;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * A service id: a name and a scope, keyed to the ServiceKeeper type that holds its services.
 * Ids with the same class, name and scope are equal, so each can be used as a map key.
 */
public abstract class UniqueId<ServiceKeeper extends ServiceTickManager> implements ServiceProvider2<ServiceKeeper> {

    @NonNull
    private final String name;
    private final ViewScope scope;

    public UniqueId() {
        this(UUID.randomUUID().toString());
    }

    public UniqueId(@NonNull String name) {
        this(name, ViewScope.LOCAL);
    }

    public UniqueId(@NonNull String name, ViewScope scope) {
        this.name = Checks.checkNotNull(name);
        this.scope = scope;
    }

    @Override
    public ViewScope getServiceConfig() {
        return scope;
    }

    @NonNull
    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UniqueId<?> other = (UniqueId<?>) o;
        return name.equals(other.name) && scope == other.scope;
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hash(getClass(), name, scope);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name='" + name + "', scope=" + scope + '}';
    }
}
