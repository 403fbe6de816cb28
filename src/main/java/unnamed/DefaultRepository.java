package unnamed;

import androidx.annotation.NonNull;

/**
 * Adds nothing to ServiceBase. Requests are IpcLockRequest and results are plain Object.
 */
public class DefaultRepository extends ServiceBase<IpcLockRequest, Object> {

	public DefaultRepository(@NonNull ServiceIpcChannel channel) {
		super(channel);
	}
}
