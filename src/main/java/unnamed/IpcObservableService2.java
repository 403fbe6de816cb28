/*
 * A service key whose constructors pass an optional id and scope on to UniqueId; getServiceCreator
 * always returns ServiceUniqueId.IPC_OBSERVABLE_SERVICE_UNIQUE_ID.
 */
package unnamed;

import androidx.annotation.NonNull;

public class IpcObservableService2<T> extends UniqueId<ServiceHandler> implements ServiceKeeperSource<ServiceHandler> {
	public IpcObservableService2() {
	}

	public IpcObservableService2(@NonNull String id) {
		super(id);
	}

	public IpcObservableService2(@NonNull String id, ViewScope scope) {
		super(id, scope);
	}

	@Override
	public ServiceUniqueId getServiceCreator() {
		return ServiceUniqueId.IPC_OBSERVABLE_SERVICE_UNIQUE_ID;
	}
}
