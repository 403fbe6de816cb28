/*
 * Base for services identified by an id; start and stop set and clear an active flag, and equality
 * and hash depend only on the id and the exact runtime class.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class AbstractUniqueService<ServiceUniqueId extends ServiceProvider2> implements ServiceHandle<ServiceUniqueId> {

    protected ServiceUniqueId mUniqueId;
    private boolean mActive;

    public AbstractUniqueService(@NonNull ServiceUniqueId id) {
        Checks.checkNotNull(id);
        mUniqueId = id;
    }

    @Override
    public void start() {
        mActive = true;
    }

    @Override
    public void stop() {
        mActive = false;
    }

    @Override
    @NonNull
    public ServiceUniqueId getUniqueId() {
        return mUniqueId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires an exact class match, so two different subclasses holding equal ids are not
        // equal.
        if (obj == null || getClass() != obj.getClass()) return false;

        AbstractUniqueService<?> other = (AbstractUniqueService<?>) obj;
        return mUniqueId.equals(other.mUniqueId);
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hash(mUniqueId);
    }
}
