package unnamed;

import androidx.annotation.NonNull;

/**
 * Adds nothing to ServiceBase. Requests are IpcLockRequest and services are any ServiceCallbackRegistry.
 */
public class DefaultRepository extends ServiceBase<IpcLockRequest, ServiceCallbackRegistry<IpcLockRequest>> {

	public DefaultRepository(@NonNull ServiceIpcChannel channel) {
		super(channel);
	}
}
