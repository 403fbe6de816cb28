/*
 * Typed request for the DefaultRepository service whose getServiceCreator always returns
 * ServiceUniqueId.IPC_LOCK_UNIQUE_ID. Its constructors only pass the id and optional ViewScope to
 * UniqueId.
 */
package unnamed;

import androidx.annotation.NonNull;

public class IpcLockRequest extends UniqueId<DefaultRepository> implements ServiceKeeperSource <DefaultRepository>{
    public IpcLockRequest() {
    }

    public IpcLockRequest(@NonNull String uniqueId) {
        super(uniqueId);
    }

    public IpcLockRequest(@NonNull String uniqueId, ViewScope scope) {
        super(uniqueId, scope);
    }

    @Override
    public ServiceUniqueId getServiceCreator() {
        return ServiceUniqueId.IPC_LOCK_UNIQUE_ID;
    }
}
